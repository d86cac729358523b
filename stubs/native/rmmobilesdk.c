/*
 * Stand-in for the vehicle recorder's native library librmmobilesdk (a device: not available here).
 * A plain recorder: it answers the JSON commands of RMNetSDK.NAPIJsonCommand, sends the stream and
 * playback messages a recorder sends back through RMNetSDK's callbacks (VIDEOPROPERTY, then FRAMEINFO
 * during playback), and prints each command it receives with its answer, one line each, on System.out.
 * Built by the Maven build with gcc (pom.xml).
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <stdint.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

#define JSON_MSG 2 /* STNetDevMsgType.NMSG_JSON */

static JavaVM *vm;
static jclass sdk; /* RMNetSDK */
static jmethodID streamMsg, playbackMsg;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static long nextHandle = 1;

typedef struct Login { char dev[128]; long handle; struct Login *next; } Login;
typedef struct Play {
    long handle, ms;   /* playback handle, the millisecond part of the time played */
    time_t t;          /* time played */
    int speed, paused, running;
    struct Play *next;
} Play;
static Login *logins;
static Play *plays;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *jvm, void *reserved) {
    vm = jvm;
    return JNI_VERSION_1_6;
}

static void say(JNIEnv *env, const char *fmt, ...) {
    char buf[16384];
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(buf, sizeof buf, fmt, ap);
    va_end(ap);
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, sys, (*env)->GetStaticFieldID(env, sys, "out", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    jstring s = (*env)->NewStringUTF(env, buf);
    (*env)->CallVoidMethod(env, out, println, s);
    (*env)->DeleteLocalRef(env, s);
    (*env)->DeleteLocalRef(env, out);
    (*env)->DeleteLocalRef(env, sys);
}

/* The value after "name": in the JSON text, or NULL. */
static const char *field(const char *json, const char *name) {
    char pat[64];
    snprintf(pat, sizeof pat, "\"%s\":", name);
    const char *p = strstr(json, pat);
    return p ? p + strlen(pat) : NULL;
}

static long num(const char *json, const char *name, long def) {
    const char *p = field(json, name);
    return p ? strtol(p, NULL, 10) : def;
}

static void str(const char *json, const char *name, char *out, size_t n) {
    const char *p = field(json, name);
    size_t i = 0;
    if (p && *p == '"') {
        for (p++; *p && *p != '"' && i + 1 < n; p++) {
            if (*p == '\\' && p[1] == 'u' && p[2]) { /* Gson escapes = < > & ' as \u00XX */
                unsigned c;
                if (sscanf(p + 2, "%4x", &c) == 1 && c < 0x80) { out[i++] = (char) c; p += 5; continue; }
            }
            if (*p == '\\' && p[1]) p++;
            out[i++] = *p;
        }
    }
    out[i] = 0;
}

static void setLong(JNIEnv *env, jobject wrap, jlong v) {
    if (wrap) (*env)->SetLongField(env, wrap, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, wrap), "value", "J"), v);
}

static time_t parseTime(const char *s) { /* yyyyMMddHHmmss */
    struct tm tm = {0};
    if (sscanf(s, "%4d%2d%2d%2d%2d%2d", &tm.tm_year, &tm.tm_mon, &tm.tm_mday, &tm.tm_hour, &tm.tm_min, &tm.tm_sec) != 6) return 0;
    tm.tm_year -= 1900;
    tm.tm_mon -= 1;
    return timegm(&tm);
}

static void send(JNIEnv *env, int playback, long handle, const char *msg) {
    int n = (int) strlen(msg);
    jbyteArray a = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, a, 0, n, (const jbyte *) msg);
    if (playback) (*env)->CallStaticIntMethod(env, sdk, playbackMsg, JSON_MSG, a, n, (jint) handle);
    else (*env)->CallStaticVoidMethod(env, sdk, streamMsg, JSON_MSG, a, n, (jint) handle);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
    (*env)->DeleteLocalRef(env, a);
}

typedef struct { int playback; long handle; char msg[256]; } Msg;

/* A recorder answers a stream with the video's properties shortly after it starts. */
static void *later(void *arg) {
    Msg *m = arg;
    JNIEnv *env;
    usleep(100 * 1000);
    (*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, NULL);
    send(env, m->playback, m->handle, m->msg);
    (*vm)->DetachCurrentThread(vm);
    free(m);
    return NULL;
}

static void sendLater(int playback, long handle, int ch) {
    pthread_t t;
    Msg *m = malloc(sizeof(Msg));
    m->playback = playback;
    m->handle = handle;
    snprintf(m->msg, sizeof m->msg, "{\"KEY\":\"VIDEOPROPERTY\",\"PARAM\":{\"CH\":%d,\"WIDTH\":1280,\"HEIGHT\":720}}", ch);
    pthread_create(&t, NULL, later, m);
    pthread_detach(t);
}

/* During playback, the time of the frame shown, every second. */
static void *playing(void *arg) {
    Play *p = arg;
    JNIEnv *env;
    (*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, NULL);
    for (;;) {
        usleep(1000 * 1000);
        char msg[128] = "";
        pthread_mutex_lock(&lock);
        if (!p->running) {
            pthread_mutex_unlock(&lock);
            break;
        }
        if (!p->paused) {
            p->ms += p->speed > 0 ? p->speed * 1000L : 1000L / -p->speed;
            p->t += p->ms / 1000;
            p->ms %= 1000;
            struct tm tm;
            gmtime_r(&p->t, &tm);
            snprintf(msg, sizeof msg, "{\"KEY\":\"FRAMEINFO\",\"PARAM\":{\"TIME\":\"%04d%02d%02d%02d%02d%02d\"}}",
                     tm.tm_year + 1900, tm.tm_mon + 1, tm.tm_mday, tm.tm_hour, tm.tm_min, tm.tm_sec);
        }
        long handle = p->handle;
        pthread_mutex_unlock(&lock);
        if (msg[0]) send(env, 1, handle, msg);
    }
    (*vm)->DetachCurrentThread(vm);
    free(p);
    return NULL;
}

static Play *play(long handle) {
    for (Play *p = plays; p; p = p->next) if (p->handle == handle) return p;
    return NULL;
}

/* The decoder handle: the first 8 bytes of the answer, in the machine's (little-endian) order. */
static int decoder(char *answer, long handle) {
    long long d = 0x5E000000LL + handle;
    for (int i = 0; i < 8; i++) answer[i] = (char) (d >> (8 * i));
    return 8;
}

static void picture(char *name, size_t n, const char *dir, int ch) {
    static int count;
    snprintf(name, n, "%s/CH%d_%ld_%d.jpg", dir, ch + 1, (long) time(NULL), ++count);
    FILE *f = fopen(name, "wb");
    if (f) fclose(f);
}

JNIEXPORT jlong JNICALL Java_com_symetia_rmmiddleware_RMNetSDK_NAPIJsonCommand(
        JNIEnv *env, jclass cls, jstring jjson, jobject handle, jbyteArray out, jobject len, jobject extra) {
    if (!sdk) {
        sdk = (*env)->NewGlobalRef(env, cls);
        streamMsg = (*env)->GetStaticMethodID(env, cls, "streamMsgCallbackFun", "(I[BII)V");
        playbackMsg = (*env)->GetStaticMethodID(env, cls, "playbackMsgCallbackFun", "(I[BII)I");
    }
    const char *json = (*env)->GetStringUTFChars(env, jjson, NULL);
    char key[64], text[1024], answer[4096] = "", command[8192] = "";
    int n = 0; /* answer length */
    long ret = 0;
    str(json, "KEY", key, sizeof key);
    if (!strcmp(key, "SENDTODEVICE") && out) { /* the device command arrives in the buffer */
        jsize cap = (*env)->GetArrayLength(env, out);
        (*env)->GetByteArrayRegion(env, out, 0, cap < (jsize) sizeof command - 1 ? cap : (jsize) sizeof command - 1, (jbyte *) command);
    }
    pthread_mutex_lock(&lock);
    if (!strcmp(key, "LOGIN")) {
        const char *dev = field(json, "DEVIP");
        if (!dev || !strncmp(dev, "\"\"", 2) || !strncmp(dev, "null", 4)) { /* no such device */
            ret = 7;
            setLong(env, handle, 6);
            n = sprintf(answer, "{\"ERRORCODE\":6}");
        } else {
            Login *l = logins;
            while (l && strncmp(l->dev, dev, sizeof l->dev - 1)) l = l->next;
            if (!l) {
                l = calloc(1, sizeof(Login));
                strncpy(l->dev, dev, sizeof l->dev - 1);
                l->handle = nextHandle++;
                l->next = logins;
                logins = l;
            }
            setLong(env, handle, l->handle);
        }
    } else if (!strcmp(key, "LOGOUT")) {
        long h = num(json, "HDEV", 0);
        for (Login **l = &logins; *l; l = &(*l)->next) {
            if ((*l)->handle == h) {
                Login *gone = *l;
                *l = gone->next;
                free(gone);
                break;
            }
        }
    } else if (!strcmp(key, "REALPLAY")) {
        long h = nextHandle++;
        setLong(env, handle, h);
        n = decoder(answer, h);
        sendLater(0, h, (int) num(json, "CHANNEL", 0));
    } else if (!strcmp(key, "REMOTEPLAY")) {
        long h = nextHandle++, mask = num(json, "CHANNEL", 1);
        char start[32];
        str(json, "STARTTIME", start, sizeof start);
        Play *p = calloc(1, sizeof(Play));
        p->handle = h;
        p->t = parseTime(start);
        p->speed = 1;
        p->running = 1;
        p->next = plays;
        plays = p;
        pthread_t t;
        pthread_create(&t, NULL, playing, p);
        pthread_detach(t);
        setLong(env, handle, h);
        n = decoder(answer, h);
        for (int ch = 0; ch < 64; ch++) if (mask >> ch & 1) { sendLater(1, h, ch); break; }
    } else if (!strcmp(key, "DOWNLOADVIDEO") || !strcmp(key, "DOWNLOADDATA")) {
        setLong(env, handle, nextHandle++);
    } else if (!strcmp(key, "REALPLAYSTOP")) {
        setLong(env, extra, 0);
    } else if (!strcmp(key, "REMOTEPLAYSTOP")) {
        long h = num(json, "HPLAY", 0);
        for (Play **p = &plays; *p; p = &(*p)->next) {
            if ((*p)->handle == h) {
                (*p)->running = 0; /* its thread ends and frees it */
                *p = (*p)->next;
                break;
            }
        }
        setLong(env, extra, 0);
    } else if (!strcmp(key, "REMOTEPLAYSEEK")) {
        Play *p = play(num(json, "HDEV", 0));
        str(json, "STARTTIME", text, sizeof text);
        if (p && parseTime(text)) {
            p->t = parseTime(text);
            p->ms = 0;
        } else ret = 2;
    } else if (!strcmp(key, "REMOTEPLAYHIGHSPEED")) {
        Play *p = play(num(json, "HDEV", 0));
        long speed = num(json, "SPEED", 1);
        if (p && speed) p->speed = (int) speed; else ret = 2;
    } else if (!strcmp(key, "REMOTEPLAYPAUSE")) {
        Play *p = play(num(json, "HPLAY", 0));
        if (p) p->paused = num(json, "PAUSE", 0) != 0; else ret = 2;
    } else if (!strcmp(key, "GRABREALPLAYPIC")) {
        char dir[512], name[768];
        str(json, "DIR", dir, sizeof dir);
        picture(name, sizeof name, dir, (int) num(json, "CH", 0));
        n = snprintf(answer, sizeof answer, "{\"PARAM\":{\"PICNAME\":\"%s\"}}", name);
    } else if (!strcmp(key, "GRABREMOTEPIC")) {
        char dir[512], name[768];
        long mask = num(json, "CHBIT", 0);
        str(json, "DIR", dir, sizeof dir);
        n = snprintf(answer, sizeof answer, "{\"PARAM\":[");
        for (int ch = 0, first = 1; ch < 64 && n < (int) sizeof answer - 900; ch++) {
            if (!(mask >> ch & 1)) continue;
            picture(name, sizeof name, dir, ch);
            n += snprintf(answer + n, sizeof answer - n, "%s{\"PICNAME\":\"%s\"}", first ? "" : ",", name);
            first = 0;
        }
        n += snprintf(answer + n, sizeof answer - n, "]}");
    }
    pthread_mutex_unlock(&lock);
    if (out && n > 0) {
        jsize cap = (*env)->GetArrayLength(env, out);
        if (n > cap) n = cap;
        (*env)->SetByteArrayRegion(env, out, 0, n, (const jbyte *) answer);
    }
    setLong(env, len, n);
    const char *shown = !strcmp(key, "REALPLAY") || !strcmp(key, "REMOTEPLAY") ? "(decoder handle)" : answer;
    say(env, "device %s%s%s => %ld %s", json, command[0] ? " " : "", command, ret, n ? shown : "");
    (*env)->ReleaseStringUTFChars(env, jjson, json);
    return ret;
}

JNIEXPORT jstring JNICALL Java_com_symetia_rmmiddleware_RMNetSDK_LocalSearch(JNIEnv *env, jclass cls, jstring priv) {
    return (*env)->NewStringUTF(env, "[]"); /* no recorder on the local network */
}

/* Video surfaces: the native side only needs a non-zero handle for each. */
JNIEXPORT jlong JNICALL Java_com_symetia_decode_NativeSurfaceView_nativeInitSurfaceView(JNIEnv *env, jobject self, jobject surface) {
    return (jlong) (intptr_t) calloc(1, 16);
}

JNIEXPORT void JNICALL Java_com_symetia_decode_NativeSurfaceView_nativeSetInitImg(
        JNIEnv *env, jobject self, jlong point, jbyteArray data, jint datalen, jint width, jint height) {
}

JNIEXPORT void JNICALL Java_com_symetia_decode_NativeSurfaceView_nativeReleaseNativePoint(JNIEnv *env, jobject self, jlong point) {
    free((void *) (intptr_t) point);
}

JNIEXPORT jlong JNICALL Java_com_symetia_decode_NativeOpenGLView_nativeInitOpenGLView(JNIEnv *env, jobject self, jobject surface) {
    return (jlong) (intptr_t) calloc(1, 16);
}

JNIEXPORT void JNICALL Java_com_symetia_decode_NativeOpenGLView_nativeOpenGLSetWindowsSize(JNIEnv *env, jobject self, jint w, jint h, jlong point) {
}

JNIEXPORT void JNICALL Java_com_symetia_decode_NativeOpenGLView_nativeReleaseOpenGLSurface(JNIEnv *env, jobject self, jlong point) {
    free((void *) (intptr_t) point);
}

JNIEXPORT void JNICALL Java_com_symetia_decode_NativeOpenGLView_nativeOpenGLSetProgram(JNIEnv *env, jobject self, jint mode, jlong point) {
}

JNIEXPORT void JNICALL Java_com_symetia_decode_NativeOpenGLView_nativeOpenGLSetGridRect(JNIEnv *env, jobject self, jint col, jint row, jlong point) {
}

/* Audio conversion is not part of this stand-in: it refuses. */
JNIEXPORT jint JNICALL Java_com_symetia_rmmiddleware_RMMediaSDK_adpcmToPCM(
        JNIEnv *env, jclass cls, jbyteArray data, jint n, jbyteArray pcm, jobject pcmLen) {
    setLong(env, pcmLen, 0);
    return 1;
}

JNIEXPORT jint JNICALL Java_com_symetia_rmmiddleware_RMMediaSDK_pcmFileToAACFile(JNIEnv *env, jclass cls, jstring from, jstring to) {
    return 1;
}

JNIEXPORT jstring JNICALL Java_com_symetia_rmmiddleware_RMMediaSDK_testMediaString(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "rmmobilesdk device stand-in");
}
