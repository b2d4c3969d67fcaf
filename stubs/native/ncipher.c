/*
 * Stand-in for the app's native library "ncipher" (its own native code, not in the first commit and served nowhere).
 * Not part of the app. The Maven build compiles it with gcc into target/native/libncipher.so, found through
 * java.library.path. It holds only the JNI functions that the Kotlin `external` declarations call:
 * - com.obrovan.rs.nsi.Nsi0.feed / get: the request signer. feed adds "key=value&" to a SHA-256 digest kept in the
 *   caller's buffer; get gives the hex HMAC-SHA256 of that digest (after the version byte) under the secret key.
 * - com.obrovan.rs.nsi.Nsi1.nGetSigType / nVerifySig: the app's signature check. No signature is known here:
 *   the type is -1 (unsigned) and the check refuses (-1) whatever it is given.
 */
#include <jni.h>
#include <stdint.h>
#include <string.h>

typedef struct {
    uint32_t magic;
    uint32_t h[8];
    uint64_t length;
    uint32_t used;
    uint8_t block[64];
} sha256_ctx;

#define CTX_MAGIC 0x4e534930u

static const uint32_t K[64] = {
    0x428a2f98, 0x71374491, 0xb5c0fbcf, 0xe9b5dba5, 0x3956c25b, 0x59f111f1, 0x923f82a4, 0xab1c5ed5,
    0xd807aa98, 0x12835b01, 0x243185be, 0x550c7dc3, 0x72be5d74, 0x80deb1fe, 0x9bdc06a7, 0xc19bf174,
    0xe49b69c1, 0xefbe4786, 0x0fc19dc6, 0x240ca1cc, 0x2de92c6f, 0x4a7484aa, 0x5cb0a9dc, 0x76f988da,
    0x983e5152, 0xa831c66d, 0xb00327c8, 0xbf597fc7, 0xc6e00bf3, 0xd5a79147, 0x06ca6351, 0x14292967,
    0x27b70a85, 0x2e1b2138, 0x4d2c6dfc, 0x53380d13, 0x650a7354, 0x766a0abb, 0x81c2c92e, 0x92722c85,
    0xa2bfe8a1, 0xa81a664b, 0xc24b8b70, 0xc76c51a3, 0xd192e819, 0xd6990624, 0xf40e3585, 0x106aa070,
    0x19a4c116, 0x1e376c08, 0x2748774c, 0x34b0bcb5, 0x391c0cb3, 0x4ed8aa4a, 0x5b9cca4f, 0x682e6ff3,
    0x748f82ee, 0x78a5636f, 0x84c87814, 0x8cc70208, 0x90befffa, 0xa4506ceb, 0xbef9a3f7, 0xc67178f2
};

#define ROR(x, n) (((x) >> (n)) | ((x) << (32 - (n))))

static void sha256_block(sha256_ctx *c, const uint8_t *p) {
    uint32_t w[64], a, b, d, e, f, g, h, cc, t1, t2;
    int i;
    for (i = 0; i < 16; i++)
        w[i] = (uint32_t) p[4 * i] << 24 | (uint32_t) p[4 * i + 1] << 16 | (uint32_t) p[4 * i + 2] << 8 | p[4 * i + 3];
    for (i = 16; i < 64; i++)
        w[i] = w[i - 16] + (ROR(w[i - 15], 7) ^ ROR(w[i - 15], 18) ^ (w[i - 15] >> 3)) + w[i - 7]
               + (ROR(w[i - 2], 17) ^ ROR(w[i - 2], 19) ^ (w[i - 2] >> 10));
    a = c->h[0]; b = c->h[1]; cc = c->h[2]; d = c->h[3]; e = c->h[4]; f = c->h[5]; g = c->h[6]; h = c->h[7];
    for (i = 0; i < 64; i++) {
        t1 = h + (ROR(e, 6) ^ ROR(e, 11) ^ ROR(e, 25)) + ((e & f) ^ (~e & g)) + K[i] + w[i];
        t2 = (ROR(a, 2) ^ ROR(a, 13) ^ ROR(a, 22)) + ((a & b) ^ (a & cc) ^ (b & cc));
        h = g; g = f; f = e; e = d + t1; d = cc; cc = b; b = a; a = t1 + t2;
    }
    c->h[0] += a; c->h[1] += b; c->h[2] += cc; c->h[3] += d; c->h[4] += e; c->h[5] += f; c->h[6] += g; c->h[7] += h;
}

static void sha256_init(sha256_ctx *c) {
    static const uint32_t H0[8] = {
        0x6a09e667, 0xbb67ae85, 0x3c6ef372, 0xa54ff53a, 0x510e527f, 0x9b05688c, 0x1f83d9ab, 0x5be0cd19
    };
    memset(c, 0, sizeof *c);
    c->magic = CTX_MAGIC;
    memcpy(c->h, H0, sizeof H0);
}

static void sha256_update(sha256_ctx *c, const uint8_t *p, size_t n) {
    c->length += n;
    while (n > 0) {
        size_t take = 64 - c->used < n ? 64 - c->used : n;
        memcpy(c->block + c->used, p, take);
        c->used += (uint32_t) take;
        p += take;
        n -= take;
        if (c->used == 64) {
            sha256_block(c, c->block);
            c->used = 0;
        }
    }
}

static void sha256_final(sha256_ctx *c, uint8_t out[32]) {
    uint64_t bits = c->length * 8;
    uint8_t pad = 0x80, zero = 0, len[8];
    int i;
    for (i = 0; i < 8; i++) len[i] = (uint8_t) (bits >> (56 - 8 * i));
    sha256_update(c, &pad, 1);
    while (c->used != 56) sha256_update(c, &zero, 1);
    sha256_update(c, len, 8);
    for (i = 0; i < 32; i++) out[i] = (uint8_t) (c->h[i / 4] >> (24 - 8 * (i % 4)));
}

static void hmac_sha256(const uint8_t *key, size_t key_len, const uint8_t *msg, size_t msg_len, uint8_t out[32]) {
    uint8_t k[64] = {0}, pad[64], inner[32];
    sha256_ctx c;
    int i;
    if (key_len > 64) {
        sha256_init(&c);
        sha256_update(&c, key, key_len);
        sha256_final(&c, k);
    } else {
        memcpy(k, key, key_len);
    }
    for (i = 0; i < 64; i++) pad[i] = k[i] ^ 0x36;
    sha256_init(&c);
    sha256_update(&c, pad, 64);
    sha256_update(&c, msg, msg_len);
    sha256_final(&c, inner);
    for (i = 0; i < 64; i++) pad[i] = k[i] ^ 0x5c;
    sha256_init(&c);
    sha256_update(&c, pad, 64);
    sha256_update(&c, inner, 32);
    sha256_final(&c, out);
}

JNIEXPORT void JNICALL Java_com_obrovan_rs_nsi_Nsi0_feed(JNIEnv *env, jobject self, jbyteArray buffer, jbyteArray key,
                                                        jbyteArray value) {
    sha256_ctx c;
    jsize key_len = (*env)->GetArrayLength(env, key), value_len = (*env)->GetArrayLength(env, value);
    jbyte *k, *v;
    if ((*env)->GetArrayLength(env, buffer) < (jsize) sizeof c) return;
    (*env)->GetByteArrayRegion(env, buffer, 0, sizeof c, (jbyte *) &c);
    if (c.magic != CTX_MAGIC) sha256_init(&c);
    k = (*env)->GetByteArrayElements(env, key, NULL);
    v = (*env)->GetByteArrayElements(env, value, NULL);
    sha256_update(&c, (const uint8_t *) k, key_len);
    sha256_update(&c, (const uint8_t *) "=", 1);
    sha256_update(&c, (const uint8_t *) v, value_len);
    sha256_update(&c, (const uint8_t *) "&", 1);
    (*env)->ReleaseByteArrayElements(env, value, v, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, key, k, JNI_ABORT);
    (*env)->SetByteArrayRegion(env, buffer, 0, sizeof c, (const jbyte *) &c);
}

JNIEXPORT jbyteArray JNICALL Java_com_obrovan_rs_nsi_Nsi0_get(JNIEnv *env, jobject self, jint type, jbyteArray secret,
                                                             jbyteArray buffer, jint is_first) {
    static const char hex[] = "0123456789abcdef";
    sha256_ctx c;
    uint8_t msg[33], mac[32];
    char out[64];
    jsize secret_len = (*env)->GetArrayLength(env, secret);
    jbyte *s;
    jbyteArray result;
    int i;
    if ((*env)->GetArrayLength(env, buffer) >= (jsize) sizeof c)
        (*env)->GetByteArrayRegion(env, buffer, 0, sizeof c, (jbyte *) &c);
    else
        c.magic = 0;
    if (c.magic != CTX_MAGIC) sha256_init(&c);
    msg[0] = (uint8_t) type;
    sha256_final(&c, msg + 1);
    s = (*env)->GetByteArrayElements(env, secret, NULL);
    hmac_sha256((const uint8_t *) s, secret_len, msg, sizeof msg, mac);
    (*env)->ReleaseByteArrayElements(env, secret, s, JNI_ABORT);
    for (i = 0; i < 32; i++) {
        out[2 * i] = hex[mac[i] >> 4];
        out[2 * i + 1] = hex[mac[i] & 15];
    }
    result = (*env)->NewByteArray(env, sizeof out);
    (*env)->SetByteArrayRegion(env, result, 0, sizeof out, (const jbyte *) out);
    return result;
}

JNIEXPORT jint JNICALL Java_com_obrovan_rs_nsi_Nsi1_nGetSigType(JNIEnv *env, jobject self, jintArray ic) {
    return -1;
}

JNIEXPORT jint JNICALL Java_com_obrovan_rs_nsi_Nsi1_nVerifySig(JNIEnv *env, jobject self, jintArray ic) {
    return -1;
}
