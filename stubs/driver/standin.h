/*
 * STAND-IN, not a real device driver: what the driver stand-ins in this folder share. Where their device
 * is (a Java system property ADDRESS[:PORT], a loopback address by default) and one request to it over a
 * TCP connection of its own.
 */
#ifndef STANDIN_H
#define STANDIN_H

#include <jni.h>
#include <arpa/inet.h>
#include <netinet/in.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <unistd.h>

/* The address the system property name holds (ADDRESS or ADDRESS:PORT), else 127.0.0.1; port by default. */
static inline struct sockaddr_in standin_address(JNIEnv *env, const char *name, int port)
{
    char text[64] = "127.0.0.1", *colon;
    struct sockaddr_in a;
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name));
    if (value != NULL) {
        const char *s = (*env)->GetStringUTFChars(env, value, NULL);
        strncpy(text, s, sizeof text - 1);
        (*env)->ReleaseStringUTFChars(env, value, s);
    }
    colon = strchr(text, ':');
    if (colon != NULL) {
        *colon = 0;
        port = atoi(colon + 1);
    }
    memset(&a, 0, sizeof a);
    a.sin_family = AF_INET;
    a.sin_port = htons(port);
    inet_pton(AF_INET, text, &a.sin_addr);
    return a;
}

/* A connection to a whose reads time out after seconds (0: never); -1 when nothing listens there. */
static inline int standin_connect(struct sockaddr_in a, int seconds)
{
    struct timeval t = { seconds, 0 };
    int fd = socket(AF_INET, SOCK_STREAM, 0);
    if (fd < 0) return -1;
    setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &t, sizeof t);
    if (connect(fd, (struct sockaddr *) &a, sizeof a) != 0) {
        close(fd);
        return -1;
    }
    return fd;
}

/* Reads exactly n bytes: 0, or -1 when the connection ends or times out first. */
static inline int standin_read(int fd, void *b, int n)
{
    while (n > 0) {
        ssize_t r = recv(fd, b, n, 0);
        if (r <= 0) return -1;
        b = (char *) b + r;
        n -= r;
    }
    return 0;
}

/*
 * One request to the driver port of the stand-in (standin.sp.DriverPort) that the system property
 * standin.driver names (default 127.0.0.1:6092): sends [op][instance][length LE16][data] and reads
 * [rc][length LE16][data] into out, at most max bytes of it; *length gets the whole reply's length.
 * Returns rc, or -1 when the port can't be reached or doesn't answer within seconds (0: no limit).
 */
static inline int standin_call(JNIEnv *env, int op, int instance, const void *data, int n,
                               void *out, int max, int *length, int seconds)
{
    unsigned char head[4] = { op, instance, n & 0xFF, (n >> 8) & 0xFF }, *reply;
    int rc = -1, fd = standin_connect(standin_address(env, "standin.driver", 6092), seconds);
    *length = 0;
    if (fd < 0) return -1;
    if (send(fd, head, 4, MSG_NOSIGNAL) == 4 && (n == 0 || send(fd, data, n, MSG_NOSIGNAL) == n)
            && standin_read(fd, head, 3) == 0) {
        *length = head[1] | head[2] << 8;
        reply = malloc(*length + 1);
        if (reply != NULL && standin_read(fd, reply, *length) == 0) {
            if (max > 0) memcpy(out, reply, *length < max ? *length : max);
            rc = head[0];
        }
        free(reply);
    }
    close(fd);
    return rc;
}

#endif
