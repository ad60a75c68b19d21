/*
 * Stand-in for the native library "sm4" behind miriren.provide.secure.SecureUtils (not available
 * here): SM4-ECB with PKCS#7 padding, Base64 text. encrypt/decrypt use this stand-in's own built-in
 * key; the *WithKey forms use the UTF-8 key the caller passes (zero-padded or cut to 16 bytes).
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include "sm4.h"

static const uint8_t BUILT_IN_KEY[16] = "sm4-stand-in-key";

static void key_from_string(JNIEnv *env, jstring inKey, uint8_t key[16]) {
    memset(key, 0, 16);
    const char *chars = (*env)->GetStringUTFChars(env, inKey, NULL);
    size_t n = strlen(chars);
    memcpy(key, chars, n < 16 ? n : 16);
    (*env)->ReleaseStringUTFChars(env, inKey, chars);
}

static jstring encrypt_base64(JNIEnv *env, const uint8_t key[16], jbyteArray data) {
    uint32_t rk[32];
    sm4_key_schedule(key, rk);
    jsize len = (*env)->GetArrayLength(env, data);
    size_t padded = ((size_t)len / 16 + 1) * 16;
    uint8_t *buf = malloc(padded);
    (*env)->GetByteArrayRegion(env, data, 0, len, (jbyte *)buf);
    memset(buf + len, (int)(padded - len), padded - len);
    for (size_t i = 0; i < padded; i += 16) sm4_crypt_block(rk, buf + i, buf + i, 0);
    char *text = malloc(padded / 3 * 4 + 8);
    base64_encode(buf, padded, text);
    jstring result = (*env)->NewStringUTF(env, text);
    free(buf);
    free(text);
    return result;
}

static jbyteArray decrypt_base64(JNIEnv *env, const uint8_t key[16], jstring cipher) {
    uint32_t rk[32];
    sm4_key_schedule(key, rk);
    const char *text = (*env)->GetStringUTFChars(env, cipher, NULL);
    size_t textLen = strlen(text);
    uint8_t *buf = malloc(textLen + 16);
    long len = base64_decode(text, textLen, buf);
    (*env)->ReleaseStringUTFChars(env, cipher, text);
    if (len <= 0 || len % 16 != 0) {
        free(buf);
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalArgumentException"), "bad sm4 cipher text");
        return NULL;
    }
    for (long i = 0; i < len; i += 16) sm4_crypt_block(rk, buf + i, buf + i, 1);
    int pad = buf[len - 1];
    if (pad < 1 || pad > 16) pad = 0;
    jbyteArray result = (*env)->NewByteArray(env, (jsize)(len - pad));
    (*env)->SetByteArrayRegion(env, result, 0, (jsize)(len - pad), (jbyte *)buf);
    free(buf);
    return result;
}

JNIEXPORT jstring JNICALL Java_miriren_provide_secure_SecureUtils_encrypt(JNIEnv *env, jobject self, jbyteArray data) {
    return encrypt_base64(env, BUILT_IN_KEY, data);
}

JNIEXPORT jbyteArray JNICALL Java_miriren_provide_secure_SecureUtils_decrypt(JNIEnv *env, jobject self, jstring cipher) {
    return decrypt_base64(env, BUILT_IN_KEY, cipher);
}

JNIEXPORT jstring JNICALL Java_miriren_provide_secure_SecureUtils_encryptWithKey(JNIEnv *env, jobject self, jstring inKey, jbyteArray data) {
    uint8_t key[16];
    key_from_string(env, inKey, key);
    return encrypt_base64(env, key, data);
}

JNIEXPORT jbyteArray JNICALL Java_miriren_provide_secure_SecureUtils_decryptWithKey(JNIEnv *env, jobject self, jstring inKey, jstring cipher) {
    uint8_t key[16];
    key_from_string(env, inKey, key);
    return decrypt_base64(env, key, cipher);
}
