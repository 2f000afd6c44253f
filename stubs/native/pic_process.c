/*
 * Stand-in for the maker's native picture library libpic_process (not obtainable), which turns the
 * custom dial's PNG into the watch's picture formats. The watch format is the watch's own and is not
 * rebuilt here: png2abm writes the PNG's bytes to both output files, so the push that follows can run.
 */
#include <jni.h>
#include <stdio.h>

static int copy_file(const char *from, const char *to) {
    FILE *in = fopen(from, "rb");
    if (!in) return -1;
    FILE *out = fopen(to, "wb");
    if (!out) { fclose(in); return -1; }
    char buf[8192];
    size_t n;
    while ((n = fread(buf, 1, sizeof buf, in)) > 0) fwrite(buf, 1, n, out);
    fclose(in);
    fclose(out);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_app_cy_GsFit_main_device_activity_dial_custom_CustomDialActiviy_png2abm(JNIEnv *env, jobject self,
        jstring png, jstring abmOut, jstring binOut) {
    const char *p = (*env)->GetStringUTFChars(env, png, NULL);
    const char *a = (*env)->GetStringUTFChars(env, abmOut, NULL);
    const char *b = (*env)->GetStringUTFChars(env, binOut, NULL);
    int r = copy_file(p, a) | copy_file(p, b);
    (*env)->ReleaseStringUTFChars(env, png, p);
    (*env)->ReleaseStringUTFChars(env, abmOut, a);
    (*env)->ReleaseStringUTFChars(env, binOut, b);
    return r;
}
