/*
 * STAND-IN for a device driver, not the real thing: the JNI library IPMIDriverBase that
 * com.ibm.sysmgt.lib.comm.ipmi.IPMIDriverBase loads. Instead of the BMC's system-interface driver it hands
 * each request over loopback TCP to ipmi_sim's raw system-interface channel ("serial ... codec VM" in
 * stubs/ipmi/lan.conf), at the address the system property standin.ipmi.driver holds (ADDRESS[:PORT],
 * default 127.0.0.1:9002). VM codec: a message [seq][netFn<<2|lun][cmd][data][checksum] ends with 0xA0;
 * 0xA0, 0xA1 and 0xAA inside it are sent as 0xAA, byte|0x10; 0xA1 ends a codec command, not a message.
 */
#include "standin.h"

#define NAME(n) Java_com_ibm_sysmgt_lib_comm_ipmi_IPMIDriverBase_##n

static unsigned char seq;

/*
 * Sends the request netFnLun, cmd, data x n to ipmi_sim and reads its reply [netFn<<2|lun][cmd][cc][data]
 * into reply (520 bytes); returns the reply's length, or -1 when there is none. The connection ends only after
 * the reply, as ipmi_sim ends when it writes (its greeting) to a connection already closed.
 */
static int request(JNIEnv *env, int netFnLun, int cmd, const void *data, int n, unsigned char *reply)
{
    unsigned char m[260], frame[520], r[520], c;
    int i, k = 0, got = 0, sum = 0, ok = 0, fd;
    m[0] = ++seq;
    m[1] = netFnLun;
    m[2] = cmd;
    memcpy(m + 3, data, n);
    for (i = 0; i < 3 + n; i++) sum += m[i];
    m[3 + n] = -sum;
    for (i = 0; i < 4 + n; i++) {
        if (m[i] == 0xA0 || m[i] == 0xA1 || m[i] == 0xAA) {
            frame[k++] = 0xAA;
            frame[k++] = m[i] | 0x10;
        } else {
            frame[k++] = m[i];
        }
    }
    frame[k++] = 0xA0;
    fd = standin_connect(standin_address(env, "standin.ipmi.driver", 9002), 5);
    if (fd < 0) return -1;
    if (send(fd, frame, k, MSG_NOSIGNAL) == k) {
        /* the reply [seq][netFn<<2|lun][cmd][cc][data][checksum] with this request's seq and cmd */
        while (!ok && got < (int) sizeof r && recv(fd, &c, 1, 0) == 1) {
            if (c == 0xAA && recv(fd, &c, 1, 0) == 1) r[got++] = c & ~0x10;
            else if (c == 0xA1) got = 0;
            else if (c != 0xA0) r[got++] = c;
            else if (got >= 5 && r[0] == m[0] && r[2] == m[2]) ok = 1;
            else got = 0;
        }
    }
    /* ipmi_sim takes one connection at a time: let it see this one end before the next comes */
    shutdown(fd, SHUT_WR);
    while (recv(fd, &c, 1, 0) == 1) { }
    close(fd);
    if (!ok) return -1;
    memcpy(reply, r + 1, got - 2);
    return got - 2;
}

/* 0 when ipmi_sim answers Get Device ID, 3 when not. */
JNIEXPORT jint JNICALL NAME(nDriverStatus)(JNIEnv *env, jobject self)
{
    unsigned char reply[520];
    return request(env, 6 << 2, 1, NULL, 0, reply) > 0 ? 0 : 3;
}

/*
 * data holds a request [01][rsAddr][netFn][lun][cmd][n LE32][data x n] and gets the response written over
 * it: [01][rsAddr][netFn<<2|lun][cmd][cc][m LE32][data x m].
 */
JNIEXPORT jboolean JNICALL NAME(nSendCommand)(JNIEnv *env, jobject self, jbyteArray data, jint length, jboolean checkFirst)
{
    unsigned char reply[520];
    jsize max = (*env)->GetArrayLength(env, data);
    jbyte *b;
    int n, m = -1;
    if (max < 9 || length > max) return JNI_FALSE;
    b = (*env)->GetByteArrayElements(env, data, NULL);
    n = (b[5] & 0xFF) | (b[6] & 0xFF) << 8 | (b[7] & 0xFF) << 16 | (b[8] & 0xFF) << 24;
    if (b[0] == 1 && n >= 0 && n <= 255 && 9 + n <= length) {
        m = request(env, (b[2] << 2) | (b[3] & 3), b[4] & 0xFF, b + 9, n, reply);
        if (m > 0 && 6 + m <= max) {
            memcpy(b + 2, reply, 3);
            b[5] = m - 3;
            b[6] = b[7] = b[8] = 0;
            memcpy(b + 9, reply + 3, m - 3);
        } else {
            m = -1;
        }
    }
    (*env)->ReleaseByteArrayElements(env, data, b, 0);
    return m > 0 ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL NAME(nDoGracefulShutdown)(JNIEnv *env, jobject self)
{
    return JNI_TRUE;
}
