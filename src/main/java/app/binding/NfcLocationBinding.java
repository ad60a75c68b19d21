/*
 * Holds typed references to views of the NFC location screen and builds them from its layout.
 * inflate inflates the layout with no parent, then looks up each required child by id in a fixed
 * order; on the first one missing it throws, naming that id's resource. The title container,
 * scroll view, hint and title text are checked for presence but not kept, so only the root, six
 * buttons, the list and the back text are stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import miriren.sdk.lock.R;

import com.google.android.material.button.MaterialButton;

public final class NfcLocationBinding implements ViewBinding {

	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final MaterialButton btnHonor;

	@NonNull
	public final MaterialButton btnHuawei;

	@NonNull
	public final MaterialButton btnOneplus;

	@NonNull
	public final MaterialButton btnOppo;

	@NonNull
	public final MaterialButton btnVivo;

	@NonNull
	public final MaterialButton btnXiaomi;

	@NonNull
	public final RecyclerView rvNfc;

	@NonNull
	public final TextView tvBack;

	/**
	 * Only stores the given references; it does no lookups itself.
	 */
	public NfcLocationBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnHonor,
			@NonNull MaterialButton btnHuawei, @NonNull MaterialButton btnOneplus, @NonNull MaterialButton btnOppo,
			@NonNull MaterialButton btnVivo, @NonNull MaterialButton btnXiaomi, @NonNull RecyclerView rvNfc,
			@NonNull TextView tvBack) {
		this.rootView = rootView;
		this.btnHonor = btnHonor;
		this.btnHuawei = btnHuawei;
		this.btnOneplus = btnOneplus;
		this.btnOppo = btnOppo;
		this.btnVivo = btnVivo;
		this.btnXiaomi = btnXiaomi;
		this.rvNfc = rvNfc;
		this.tvBack = tvBack;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static NfcLocationBinding inflate(@NonNull LayoutInflater inflater) {
		// Null parent and attachToRoot false leave the view detached, so the caller must add
		// getRoot() to its own hierarchy.
		View rootView = inflater.inflate(R.layout.activity_nfclocation, null, false);
		// Set just before each lookup, so after a break it still holds the id that was not found.
		int id;
		// Any break out of this labeled block skips the return and falls through to the exception
		// below.
		missingId:
		{
			id = R.id.btn_honor;
			MaterialButton btnHonor = ViewBindings.findChildViewById(rootView, id);
			if (btnHonor == null) {
				break missingId;
			}

			id = R.id.btn_huawei;
			MaterialButton btnHuawei = ViewBindings.findChildViewById(rootView, id);
			if (btnHuawei == null) {
				break missingId;
			}

			id = R.id.btn_oneplus;
			MaterialButton btnOneplus = ViewBindings.findChildViewById(rootView, id);
			if (btnOneplus == null) {
				break missingId;
			}

			id = R.id.btn_oppo;
			MaterialButton btnOppo = ViewBindings.findChildViewById(rootView, id);
			if (btnOppo == null) {
				break missingId;
			}

			id = R.id.btn_vivo;
			MaterialButton btnVivo = ViewBindings.findChildViewById(rootView, id);
			if (btnVivo == null) {
				break missingId;
			}

			id = R.id.btn_xiaomi;
			MaterialButton btnXiaomi = ViewBindings.findChildViewById(rootView, id);
			if (btnXiaomi == null) {
				break missingId;
			}

			id = R.id.csl_title;
			ConstraintLayout cslTitle = ViewBindings.findChildViewById(rootView, id);
			if (cslTitle == null) {
				break missingId;
			}

			id = R.id.hsv_model;
			HorizontalScrollView hsvModel = ViewBindings.findChildViewById(rootView, id);
			if (hsvModel == null) {
				break missingId;
			}

			// Assumes the layout root is a ConstraintLayout; any other root type throws
			// ClassCastException here.
			ConstraintLayout csl = (ConstraintLayout) rootView;

			id = R.id.rv_nfc;
			RecyclerView rvNfc = ViewBindings.findChildViewById(rootView, id);
			if (rvNfc == null) {
				break missingId;
			}

			id = R.id.tv_back;
			TextView tvBack = ViewBindings.findChildViewById(rootView, id);
			if (tvBack == null) {
				break missingId;
			}

			id = R.id.tv_hint;
			TextView tvHint = ViewBindings.findChildViewById(rootView, id);
			if (tvHint == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			return new NfcLocationBinding(csl, btnHonor, btnHuawei, btnOneplus, btnOppo, btnVivo, btnXiaomi, rvNfc, tvBack);
		}
		// getResourceName gives the full package:type/entry name of the missing id for the
		// message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
