/* Stand-in for the game's native library "game", whose code is not in this project:
   it prints each message that the bridge sends to the game to stderr. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_easyndk_classes_AndroidNDKHelper_SendToGame(JNIEnv *env, jclass cls, jstring message)
{
    const char *text = (*env)->GetStringUTFChars(env, message, NULL);
    fprintf(stderr, "game received: %s\n", text);
    (*env)->ReleaseStringUTFChars(env, message, text);
}
