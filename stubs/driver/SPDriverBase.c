/*
 * STAND-IN for a device driver, not the real thing: the JNI library SPDriverBase that
 * com.ibm.sysmgt.lib.comm.dotcommand.SPDriverBase loads. A host reaches its service processor through
 * the SP's device driver; here each call goes over loopback TCP to the driver port of the SP stand-in
 * (standin.sp.DriverPort), at the address the system property standin.driver holds (ADDRESS[:PORT],
 * default 127.0.0.1:6092). What belongs to the driver itself is kept here: which instances are open, the
 * buffer size given at open, and the reverse heartbeat registration.
 * Return codes are SPDriverBase's RC_ values.
 */
#include "standin.h"

#define RC_SUCCESS 0
#define RC_INVALID_HANDLE 1
#define RC_TIMEOUT 2
#define RC_NOT_OPEN 3
#define RC_OPEN_FAILED 4 /* also "already open" */
#define RC_SYSTEM_ERROR 8
#define RC_INVALID_BUFFER 9
#define RC_REVERSE_HB_ALREADY_REGISTERD 15
#define RC_REVERSE_HB_ALREADY_STOPPED 18
#define ALL_INSTANCES 255
#define INSTANCES 16

#define NAME(n) Java_com_ibm_sysmgt_lib_comm_dotcommand_SPDriverBase_##n

static int opened[INSTANCES];
static int bufferSize = 2048;
static int heartbeat;

/* 0 when the driver port answers. */
JNIEXPORT jint JNICALL NAME(nDriverStatus)(JNIEnv *env, jobject self)
{
    int length;
    return standin_call(env, 'N', 0, NULL, 0, NULL, 0, &length, 5) < 0 ? RC_NOT_OPEN : RC_SUCCESS;
}

/* The number of SPs behind the port; 0 when it can't be reached. */
JNIEXPORT jint JNICALL NAME(nNumberSPInstances)(JNIEnv *env, jobject self)
{
    int length, rc = standin_call(env, 'N', 0, NULL, 0, NULL, 0, &length, 5);
    return rc < 0 ? 0 : rc;
}

JNIEXPORT jint JNICALL NAME(nOpenConnection)(JNIEnv *env, jobject self, jint size, jint instance)
{
    if (instance < 0 || instance >= INSTANCES || instance >= NAME(nNumberSPInstances)(env, self)) return RC_INVALID_HANDLE;
    if (opened[instance]) return RC_OPEN_FAILED;
    opened[instance] = 1;
    bufferSize = size;
    return RC_SUCCESS;
}

JNIEXPORT jint JNICALL NAME(nCloseConnection)(JNIEnv *env, jobject self, jint instance)
{
    if (instance < 0 || instance >= INSTANCES) return RC_INVALID_HANDLE;
    if (!opened[instance]) return RC_NOT_OPEN;
    opened[instance] = 0;
    return RC_SUCCESS;
}

/* Sends the SLIM packet at the start of cmd; the reply packet is written over it. */
JNIEXPORT jint JNICALL NAME(nSendCommand)(JNIEnv *env, jobject self, jbyteArray cmd, jint instance)
{
    jsize max = (*env)->GetArrayLength(env, cmd);
    jbyte *b;
    int n, length, rc;
    if (instance < 0 || instance >= INSTANCES) return RC_INVALID_HANDLE;
    if (!opened[instance]) return RC_NOT_OPEN;
    if (max < 6) return RC_INVALID_BUFFER;
    b = (*env)->GetByteArrayElements(env, cmd, NULL);
    n = 6 + (b[1] & 0xFF) + (b[2] & 0xFF) + ((b[3] & 0xFF) << 8);
    rc = n > max ? RC_INVALID_BUFFER : standin_call(env, 'S', instance, b, n, b, max, &length, 15);
    if (rc < 0) rc = RC_TIMEOUT;
    else if (length > max) rc = RC_INVALID_BUFFER;
    (*env)->ReleaseByteArrayElements(env, cmd, b, 0);
    return rc;
}

/* Waits for the SP's next event (a SLIM packet) and writes it into event; RC_EVENT_CANCELLED after a deregister. */
JNIEXPORT jint JNICALL NAME(nFilterlessWaitForEvents)(JNIEnv *env, jobject self, jbyteArray event, jint instance)
{
    jsize max = (*env)->GetArrayLength(env, event);
    jbyte *b = (*env)->GetByteArrayElements(env, event, NULL);
    int length, rc = standin_call(env, 'W', instance, NULL, 0, b, max, &length, 0);
    (*env)->ReleaseByteArrayElements(env, event, b, 0);
    if (rc < 0) {
        sleep(1); /* the port is gone: the wait times out */
        return RC_TIMEOUT;
    }
    return rc == RC_SUCCESS && length > max ? RC_INVALID_BUFFER : rc;
}

/* Waits on instance 0 for the first event whose command is none of the filters'. */
JNIEXPORT jint JNICALL NAME(nRegisterForEvents)(JNIEnv *env, jobject self, jbyteArray event, jobjectArray filterSet)
{
    int f, rc, match = 1;
    while (match) {
        rc = NAME(nFilterlessWaitForEvents)(env, self, event, 0);
        if (rc != RC_SUCCESS) return rc;
        jbyte *b = (*env)->GetByteArrayElements(env, event, NULL);
        match = 0;
        for (f = 0; filterSet != NULL && f < (*env)->GetArrayLength(env, filterSet) && !match; f++) {
            jbyteArray filter = (jbyteArray) (*env)->GetObjectArrayElement(env, filterSet, f);
            jsize n = (*env)->GetArrayLength(env, filter);
            jbyte *c = (*env)->GetByteArrayElements(env, filter, NULL);
            match = b[1] == n && 6 + n <= (*env)->GetArrayLength(env, event) && memcmp(b + 6, c, n) == 0;
            (*env)->ReleaseByteArrayElements(env, filter, c, JNI_ABORT);
            (*env)->DeleteLocalRef(env, filter);
        }
        (*env)->ReleaseByteArrayElements(env, event, b, JNI_ABORT);
    }
    return RC_SUCCESS;
}

/* Ends the waits of an instance. */
JNIEXPORT jint JNICALL NAME(nDeregisterForEvents__I)(JNIEnv *env, jobject self, jint instance)
{
    int length;
    return standin_call(env, 'D', instance, NULL, 0, NULL, 0, &length, 5) < 0 ? RC_SYSTEM_ERROR : RC_SUCCESS;
}

JNIEXPORT jint JNICALL NAME(nDeregisterForEvents__)(JNIEnv *env, jobject self)
{
    return NAME(nDeregisterForEvents__I)(env, self, ALL_INSTANCES);
}

JNIEXPORT jint JNICALL NAME(nRegisterForReverseHB)(JNIEnv *env, jobject self)
{
    if (heartbeat) return RC_REVERSE_HB_ALREADY_REGISTERD;
    heartbeat = 1;
    return RC_SUCCESS;
}

JNIEXPORT jint JNICALL NAME(nDeRegisterForReverseHB)(JNIEnv *env, jobject self)
{
    if (!heartbeat) return RC_REVERSE_HB_ALREADY_STOPPED;
    heartbeat = 0;
    return RC_SUCCESS;
}

/* Ends every wait and closes every instance. */
JNIEXPORT jboolean JNICALL NAME(nDoGracefulShutdown)(JNIEnv *env, jobject self)
{
    memset(opened, 0, sizeof opened);
    heartbeat = 0;
    return NAME(nDeregisterForEvents__)(env, self) == RC_SUCCESS;
}

JNIEXPORT jint JNICALL NAME(nBufferSize)(JNIEnv *env, jobject self)
{
    return bufferSize;
}

/* The stand-in has no debug commands to run; it accepts them. */
JNIEXPORT jint JNICALL NAME(nDebugCmd)(JNIEnv *env, jobject self, jbyte commandWord, jbyteArray data, jint length)
{
    return RC_SUCCESS;
}
