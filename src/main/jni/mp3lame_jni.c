/*
 * The app's own JNI glue for the native library "mp3lame" that ActivityRecording loads (missing from
 * the code): its three native methods over LAME (Debian's libmp3lame). The build compiles it with gcc
 * into target/native/libmp3lame.so, which the tests and the start find through java.library.path.
 *   initEncoder(numChannels, sampleRate, bitRate, mode, quality): sets up one encoder (bitRate in
 *     kbit/s, mode a LAME MPEG_mode, quality 0 best .. 9 fastest).
 *   encodeFile(sourcePath, targetPath): encodes the recording's .raw file (16-bit PCM samples, high byte
 *     first, as DataOutputStream.writeShort writes them) into an MP3 file; 0 when done.
 *   destroyEncoder(): frees the encoder.
 */
#include <jni.h>
#include <stdio.h>
#include <lame/lame.h>

#define SAMPLES 8192

static lame_global_flags *encoder = NULL;

JNIEXPORT void JNICALL Java_com_obnevan_amgigorae_ActivityRecording_initEncoder(JNIEnv *env, jobject thiz,
        jint numChannels, jint sampleRate, jint bitRate, jint mode, jint quality) {
    if (encoder != NULL) lame_close(encoder);
    encoder = lame_init();
    if (encoder == NULL) return;
    lame_set_num_channels(encoder, numChannels);
    lame_set_in_samplerate(encoder, sampleRate);
    lame_set_out_samplerate(encoder, sampleRate);
    lame_set_brate(encoder, bitRate);
    lame_set_mode(encoder, (MPEG_mode) mode);
    lame_set_quality(encoder, quality);
    if (lame_init_params(encoder) < 0) {
        lame_close(encoder);
        encoder = NULL;
    }
}

JNIEXPORT jint JNICALL Java_com_obnevan_amgigorae_ActivityRecording_encodeFile(JNIEnv *env, jobject thiz,
        jstring sourcePath, jstring targetPath) {
    if (encoder == NULL) return -1;
    const char *source = (*env)->GetStringUTFChars(env, sourcePath, NULL);
    const char *target = (*env)->GetStringUTFChars(env, targetPath, NULL);
    FILE *in = fopen(source, "rb");
    FILE *out = in == NULL ? NULL : fopen(target, "w+b");
    (*env)->ReleaseStringUTFChars(env, sourcePath, source);
    (*env)->ReleaseStringUTFChars(env, targetPath, target);
    if (out == NULL) {
        if (in != NULL) fclose(in);
        return -2;
    }

    int channels = lame_get_num_channels(encoder);
    unsigned char raw[SAMPLES * 2];
    short pcm[SAMPLES];
    unsigned char mp3[SAMPLES + SAMPLES / 4 + 7200];
    int result = 0;
    size_t got;
    while ((got = fread(raw, 2, SAMPLES, in)) > 0) {
        for (size_t i = 0; i < got; i++) pcm[i] = (short) ((raw[2 * i] << 8) | raw[2 * i + 1]);
        int n = channels == 1
                ? lame_encode_buffer(encoder, pcm, pcm, (int) got, mp3, sizeof mp3)
                : lame_encode_buffer_interleaved(encoder, pcm, (int) got / 2, mp3, sizeof mp3);
        if (n < 0) {
            result = -3;
            break;
        }
        fwrite(mp3, 1, n, out);
    }
    int n = lame_encode_flush(encoder, mp3, sizeof mp3);
    if (n > 0) fwrite(mp3, 1, n, out);
    lame_mp3_tags_fid(encoder, out);
    fclose(in);
    fclose(out);
    return result;
}

JNIEXPORT void JNICALL Java_com_obnevan_amgigorae_ActivityRecording_destroyEncoder(JNIEnv *env, jobject thiz) {
    if (encoder != NULL) lame_close(encoder);
    encoder = NULL;
}
