/*
 * Stand-in for the native library "jni" behind miriren.advlock.jni.MainActivity (not available
 * here): encrypte answers the lock's password challenge by SM4-CBC encrypting data (zero-padded to
 * whole blocks) under key, with the lock's challenge as iv (both zero-padded or cut to 16 bytes).
 * The result is the cipher text in lower-case hex.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include "sm4.h"

static void block_from_array(JNIEnv *env, jbyteArray array, uint8_t out[16]) {
    memset(out, 0, 16);
    if (array == NULL) return;
    jsize n = (*env)->GetArrayLength(env, array);
    (*env)->GetByteArrayRegion(env, array, 0, n < 16 ? n : 16, (jbyte *)out);
}

JNIEXPORT jstring JNICALL Java_miriren_advlock_jni_MainActivity_encrypte(JNIEnv *env, jclass cls, jbyteArray data, jbyteArray key, jbyteArray iv) {
    uint8_t k[16], chain[16];
    uint32_t rk[32];
    block_from_array(env, key, k);
    block_from_array(env, iv, chain);
    sm4_key_schedule(k, rk);
    jsize len = (*env)->GetArrayLength(env, data);
    size_t padded = len == 0 ? 16 : ((size_t)len + 15) / 16 * 16;
    uint8_t *buf = calloc(padded, 1);
    (*env)->GetByteArrayRegion(env, data, 0, len, (jbyte *)buf);
    char *hex = malloc(padded * 2 + 1);
    for (size_t i = 0; i < padded; i += 16) {
        for (int j = 0; j < 16; j++) buf[i + j] ^= chain[j];
        sm4_crypt_block(rk, buf + i, buf + i, 0);
        memcpy(chain, buf + i, 16);
    }
    for (size_t i = 0; i < padded; i++) {
        static const char DIGITS[] = "0123456789abcdef";
        hex[2 * i] = DIGITS[buf[i] >> 4];
        hex[2 * i + 1] = DIGITS[buf[i] & 15];
    }
    hex[padded * 2] = 0;
    jstring result = (*env)->NewStringUTF(env, hex);
    free(buf);
    free(hex);
    return result;
}
