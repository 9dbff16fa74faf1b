/*
 * STAND-IN for a device driver, not the real thing: the JNI library HawkDriverBase that
 * com.ibm.sysmgt.lib.comm.hawk.HawkDriverBase loads. Instead of the driver of a Hawk (ISMP) service
 * processor it hands each request over loopback TCP to the driver port (standin.sp.DriverPort) at the
 * address the system property standin.driver holds (ADDRESS[:PORT], default 127.0.0.1:6092), which
 * answers it from a Hawk device stand-in (standin.sp.HawkDevice).
 */
#include "standin.h"

#define NAME(n) Java_com_ibm_sysmgt_lib_comm_hawk_HawkDriverBase_##n

/* 0 when the port serves a Hawk device, 3 when it can't be reached. */
JNIEXPORT jint JNICALL NAME(nDriverStatus)(JNIEnv *env, jobject self)
{
    int length, rc = standin_call(env, 'h', 0, NULL, 0, NULL, 0, &length, 5);
    return rc < 0 ? 3 : rc;
}

/* Sends the request [type][data] (len bytes) at the start of buffer; the reply [len][type][data] is written over it. */
JNIEXPORT jboolean JNICALL NAME(nSendCommand)(JNIEnv *env, jobject self, jbyteArray buffer, jint len, jboolean isReadCmd)
{
    jsize max = (*env)->GetArrayLength(env, buffer);
    jbyte *b;
    int length, rc;
    if (len < 1 || len > max) return JNI_FALSE;
    b = (*env)->GetByteArrayElements(env, buffer, NULL);
    rc = standin_call(env, 'H', 0, b, len, b, max, &length, 15);
    (*env)->ReleaseByteArrayElements(env, buffer, b, 0);
    return rc == 0 && length <= max;
}

JNIEXPORT jboolean JNICALL NAME(nDoGracefulShutdown)(JNIEnv *env, jobject self)
{
    return JNI_TRUE;
}
