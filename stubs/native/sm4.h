/*
 * Stand-in for the native crypto that the "sm4" and "jni" libraries carried (not available here):
 * SM4 block cipher (GB/T 32907-2016) and Base64, shared by sm4_jni.c and challenge_jni.c.
 */
#ifndef SM4_STANDIN_H
#define SM4_STANDIN_H
#include <stddef.h>
#include <stdint.h>

void sm4_key_schedule(const uint8_t key[16], uint32_t rk[32]);
void sm4_crypt_block(const uint32_t rk[32], const uint8_t in[16], uint8_t out[16], int decrypt);
size_t base64_encode(const uint8_t *in, size_t len, char *out);
long base64_decode(const char *in, size_t len, uint8_t *out);

#endif
