/*
 * Stand-in for izone_jni, the app's native core library (not in the tree), behind
 * LibIzone.CppProxy. A plain JNI library that keeps its state per proxy and calls back through the
 * bound NativeServices where the Java side expects it:
 *  - login with e-mail/password or the default user: an API2 "LoginUsr"/"LoginSilt" request whose
 *    datagram carries {"Email","Password"}; the reply handed to processApi2data sets the API2
 *    tokens, makes that e-mail and password the default user and sends "onRemoteBridgeUpdated"
 *    "LoggedIn"; logout clears the tokens ("NotLoggedIn");
 *  - reset-password mail: an API2 "ResetPwd" request; modify user: an API2 "ModUsr" request;
 *    sign-up: {"Email","Password","Name"} posted through requestHttpPost to the system property
 *    "izone.signupUrl", its answer sent as "onSignupResult";
 *  - local devices: the LAN is read from the file "lan_devices" in the library's folder, one
 *    "id|name|ip" a line; a scan sends "onRecvVerifiedScanDevices" with the JSON list;
 *  - sendCommand keeps snapshots, group photos and settings that it is given and answers from them;
 *    a group without a photo answers "" and any other command "{ERROR}";
 *  - a saved playlist is written to "playlists/<key>.json" in the library's folder.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <stdint.h>
#include <string.h>
#include <sys/stat.h>

#define MAX_KV 128
#define MAX_DEV 64

typedef struct {
    char *path;
    char *user;
    char *password;
    char *next_user;
    char *next_password;
    char *uid;
    char *atoken;
    char *rtoken;
    char *devtyp;
    jobject services;
    char *keys[MAX_KV];
    char *vals[MAX_KV];
    int nkv;
    char *dev[MAX_DEV][3];
    int ndev;
} Izone;

static char *dup_s(const char *s) {
    return s ? strdup(s) : NULL;
}

static void set_s(char **field, const char *s) {
    free(*field);
    *field = dup_s(s);
}

static char *from_j(JNIEnv *env, jstring s) {
    if (s == NULL) {
        return strdup("");
    }
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *r = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return r;
}

/* A growing string. */
typedef struct {
    char *b;
    size_t n, cap;
} Buf;

static void put(Buf *s, const char *t) {
    size_t l = strlen(t);
    if (s->n + l + 1 > s->cap) {
        s->cap = (s->n + l + 1) * 2;
        s->b = realloc(s->b, s->cap);
    }
    memcpy(s->b + s->n, t, l + 1);
    s->n += l;
}

static void put_json_str(Buf *s, const char *t) {
    char c[2] = {0, 0};
    put(s, "\"");
    for (; *t; t++) {
        if (*t == '"' || *t == '\\') {
            put(s, "\\");
        }
        c[0] = *t;
        put(s, c);
    }
    put(s, "\"");
}

static const char *kv_get(Izone *iz, const char *key) {
    for (int i = 0; i < iz->nkv; i++) {
        if (strcmp(iz->keys[i], key) == 0) {
            return iz->vals[i];
        }
    }
    return NULL;
}

static void kv_set(Izone *iz, const char *key, const char *val) {
    for (int i = 0; i < iz->nkv; i++) {
        if (strcmp(iz->keys[i], key) == 0) {
            set_s(&iz->vals[i], val);
            return;
        }
    }
    if (iz->nkv < MAX_KV) {
        iz->keys[iz->nkv] = strdup(key);
        iz->vals[iz->nkv] = strdup(val);
        iz->nkv++;
    }
}

/* The value of "key":"value" in a JSON text, or NULL. */
static char *json_field(const char *json, const char *key) {
    char pat[64];
    snprintf(pat, sizeof pat, "\"%s\":\"", key);
    const char *p = strstr(json, pat);
    if (p == NULL) {
        return NULL;
    }
    p += strlen(pat);
    const char *e = strchr(p, '"');
    if (e == NULL) {
        return NULL;
    }
    return strndup(p, e - p);
}

static jobject array_list(JNIEnv *env) {
    jclass cls = (*env)->FindClass(env, "java/util/ArrayList");
    return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
}

static void list_add(JNIEnv *env, jobject list, jobject item) {
    jclass cls = (*env)->GetObjectClass(env, list);
    (*env)->CallBooleanMethod(env, list, (*env)->GetMethodID(env, cls, "add", "(Ljava/lang/Object;)Z"), item);
}

static int list_size(JNIEnv *env, jobject list) {
    jclass cls = (*env)->GetObjectClass(env, list);
    return (*env)->CallIntMethod(env, list, (*env)->GetMethodID(env, cls, "size", "()I"));
}

static char *list_get(JNIEnv *env, jobject list, int i) {
    jclass cls = (*env)->GetObjectClass(env, list);
    jobject o = (*env)->CallObjectMethod(env, list, (*env)->GetMethodID(env, cls, "get", "(I)Ljava/lang/Object;"), i);
    return from_j(env, (jstring) o);
}

static void notify(JNIEnv *env, Izone *iz, const char *event, const char *payload) {
    if (iz->services == NULL) {
        return;
    }
    jclass cls = (*env)->GetObjectClass(env, iz->services);
    jmethodID m = (*env)->GetMethodID(env, cls, "sendNotificationToApp", "(Ljava/lang/String;Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, iz->services, m, (*env)->NewStringUTF(env, event), (*env)->NewStringUTF(env, payload));
}

/* requestGrpcApi2 with the ten slots: uid, action, param, module, recur, devtyp, access token,
 * app name, datagram, refresh token. */
static void api2(JNIEnv *env, Izone *iz, const char *uid, const char *action, const char *param, const char *module,
                 const char *datagram, int with_tokens) {
    if (iz->services == NULL) {
        return;
    }
    const char *slots[10] = {uid, action, param, module, "0", with_tokens ? iz->devtyp : "",
                             with_tokens ? iz->atoken : "", "izone", datagram, with_tokens ? iz->rtoken : ""};
    jobject args = array_list(env);
    for (int i = 0; i < 10; i++) {
        list_add(env, args, (*env)->NewStringUTF(env, slots[i] ? slots[i] : ""));
    }
    jclass cls = (*env)->GetObjectClass(env, iz->services);
    jmethodID m = (*env)->GetMethodID(env, cls, "requestGrpcApi2", "(Ljava/util/ArrayList;)Ljava/lang/String;");
    (*env)->CallObjectMethod(env, iz->services, m, args);
}

static void set_tokens(JNIEnv *env, Izone *iz) {
    if (iz->services == NULL) {
        return;
    }
    jclass cls = (*env)->GetObjectClass(env, iz->services);
    jmethodID m = (*env)->GetMethodID(env, cls, "setGrpcApi2Tokens", "(Ljava/lang/String;Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, iz->services, m, (*env)->NewStringUTF(env, iz->atoken ? iz->atoken : ""),
                           (*env)->NewStringUTF(env, iz->rtoken ? iz->rtoken : ""));
}

static Izone *IZ(jlong ref) {
    return (Izone *) (intptr_t) ref;
}

/* Reads the LAN file into the device list; with ids, keeps only those. */
static void read_lan(Izone *iz, JNIEnv *env, jobject ids) {
    for (int i = 0; i < iz->ndev; i++) {
        for (int k = 0; k < 3; k++) {
            free(iz->dev[i][k]);
        }
    }
    iz->ndev = 0;
    char file[4096];
    snprintf(file, sizeof file, "%s/lan_devices", iz->path);
    FILE *f = fopen(file, "r");
    if (f == NULL) {
        return;
    }
    char line[1024];
    while (fgets(line, sizeof line, f) && iz->ndev < MAX_DEV) {
        line[strcspn(line, "\r\n")] = 0;
        char *id = strtok(line, "|"), *name = strtok(NULL, "|"), *ip = strtok(NULL, "|");
        if (id == NULL || name == NULL || ip == NULL) {
            continue;
        }
        int keep = ids == NULL;
        for (int i = 0; !keep && i < list_size(env, ids); i++) {
            char *want = list_get(env, ids, i);
            keep = strcmp(want, id) == 0 || strcmp(want, "AllLocal") == 0;
            free(want);
        }
        if (keep) {
            iz->dev[iz->ndev][0] = strdup(id);
            iz->dev[iz->ndev][1] = strdup(name);
            iz->dev[iz->ndev][2] = strdup(ip);
            iz->ndev++;
        }
    }
    fclose(f);
}

static jstring devices_json(JNIEnv *env, Izone *iz) {
    Buf s = {0};
    put(&s, "[");
    for (int i = 0; i < iz->ndev; i++) {
        put(&s, i ? ",{\"id\":" : "{\"id\":");
        put_json_str(&s, iz->dev[i][0]);
        put(&s, ",\"name\":");
        put_json_str(&s, iz->dev[i][1]);
        put(&s, ",\"ip\":");
        put_json_str(&s, iz->dev[i][2]);
        put(&s, "}");
    }
    put(&s, "]");
    jstring r = (*env)->NewStringUTF(env, s.b);
    free(s.b);
    return r;
}

#define NATIVE(ret, name) JNIEXPORT ret JNICALL Java_au_com_garnolia_libizone_LibIzone_00024CppProxy_##name

NATIVE(jobject, create)(JNIEnv *env, jclass cls, jstring path) {
    Izone *iz = calloc(1, sizeof(Izone));
    iz->path = from_j(env, path);
    iz->devtyp = strdup("");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(J)V");
    return (*env)->NewObject(env, cls, ctor, (jlong) (intptr_t) iz);
}

NATIVE(void, nativeDestroy)(JNIEnv *env, jobject self, jlong ref) {
    Izone *iz = IZ(ref);
    if (iz->services) {
        (*env)->DeleteGlobalRef(env, iz->services);
    }
    for (int i = 0; i < iz->ndev; i++) {
        for (int k = 0; k < 3; k++) {
            free(iz->dev[i][k]);
        }
    }
    for (int i = 0; i < iz->nkv; i++) {
        free(iz->keys[i]);
        free(iz->vals[i]);
    }
    free(iz->path);
    free(iz->user);
    free(iz->password);
    free(iz->next_user);
    free(iz->next_password);
    free(iz->uid);
    free(iz->atoken);
    free(iz->rtoken);
    free(iz->devtyp);
    free(iz);
}

NATIVE(void, native_1bindNativeServices)(JNIEnv *env, jobject self, jlong ref, jobject services) {
    Izone *iz = IZ(ref);
    if (iz->services) {
        (*env)->DeleteGlobalRef(env, iz->services);
    }
    iz->services = (*env)->NewGlobalRef(env, services);
}

NATIVE(jstring, native_1getDefaultUser)(JNIEnv *env, jobject self, jlong ref) {
    Izone *iz = IZ(ref);
    return (*env)->NewStringUTF(env, iz->user ? iz->user : "");
}

/* Signs in as next_user; the cloud's tokens make it the default user (processApi2data). */
static void login(JNIEnv *env, Izone *iz, const char *action) {
    Buf d = {0};
    put(&d, "{\"Email\":");
    put_json_str(&d, iz->next_user);
    put(&d, ",\"Password\":");
    put_json_str(&d, iz->next_password);
    put(&d, "}");
    api2(env, iz, "", action, "", "Usr", d.b, 0);
    free(d.b);
}

NATIVE(void, native_1loginUserWithEmailpass)(JNIEnv *env, jobject self, jlong ref, jstring email, jstring password) {
    Izone *iz = IZ(ref);
    free(iz->next_user);
    free(iz->next_password);
    iz->next_user = from_j(env, email);
    iz->next_password = from_j(env, password);
    login(env, iz, "LoginUsr");
}

NATIVE(void, native_1loginDefaultUser)(JNIEnv *env, jobject self, jlong ref) {
    Izone *iz = IZ(ref);
    if (iz->user == NULL || iz->user[0] == 0) {
        notify(env, iz, "onRemoteBridgeUpdated", "NotLoggedIn");
        return;
    }
    set_s(&iz->next_user, iz->user);
    set_s(&iz->next_password, iz->password ? iz->password : "");
    login(env, iz, "LoginSilt");
}

NATIVE(void, native_1logoutDefaultUser)(JNIEnv *env, jobject self, jlong ref) {
    Izone *iz = IZ(ref);
    set_s(&iz->atoken, "");
    set_s(&iz->rtoken, "");
    set_s(&iz->uid, "");
    set_tokens(env, iz);
    notify(env, iz, "onRemoteBridgeUpdated", "NotLoggedIn");
}

NATIVE(void, native_1processApi2data)(JNIEnv *env, jobject self, jlong ref, jstring uri, jstring b64) {
    Izone *iz = IZ(ref);
    char *body = from_j(env, uri);
    char *access = json_field(body, "AccessToken");
    if (access != NULL) {
        char *refresh = json_field(body, "RefreshToken");
        char *uid = json_field(body, "Uid");
        free(iz->atoken);
        iz->atoken = access;
        set_s(&iz->rtoken, refresh ? refresh : "");
        set_s(&iz->uid, uid ? uid : "");
        free(refresh);
        free(uid);
        if (iz->next_user != NULL) {
            set_s(&iz->user, iz->next_user);
            set_s(&iz->password, iz->next_password);
        }
        set_tokens(env, iz);
        notify(env, iz, "onRemoteBridgeUpdated", "LoggedIn");
    }
    free(body);
}

NATIVE(void, native_1getResetPasswordEmail)(JNIEnv *env, jobject self, jlong ref, jstring rraddr) {
    Izone *iz = IZ(ref);
    char *addr = from_j(env, rraddr);
    api2(env, iz, "", "ResetPwd", addr, "Usr", "", 0);
    free(addr);
}

static char *join(JNIEnv *env, jobject list, const char *sep) {
    Buf s = {0};
    put(&s, "");
    for (int i = 0; i < list_size(env, list); i++) {
        char *item = list_get(env, list, i);
        if (i) {
            put(&s, sep);
        }
        put(&s, item);
        free(item);
    }
    return s.b;
}

NATIVE(void, native_1modifyUserinfo)(JNIEnv *env, jobject self, jlong ref, jobject sal) {
    Izone *iz = IZ(ref);
    char *param = join(env, sal, "|");
    api2(env, iz, iz->uid ? iz->uid : "", "ModUsr", param, "Usr", "", 1);
    free(param);
}

NATIVE(void, native_1signup)(JNIEnv *env, jobject self, jlong ref, jobject sal) {
    Izone *iz = IZ(ref);
    if (iz->services == NULL) {
        return;
    }
    static const char *fields[] = {"Email", "Password", "Name"};
    Buf p = {0};
    put(&p, "{");
    for (int i = 0; i < 3 && i < list_size(env, sal); i++) {
        char *item = list_get(env, sal, i);
        put(&p, i ? ",\"" : "\"");
        put(&p, fields[i]);
        put(&p, "\":");
        put_json_str(&p, item);
        free(item);
    }
    put(&p, "}");
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID prop = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jobject url = (*env)->CallStaticObjectMethod(env, sys, prop, (*env)->NewStringUTF(env, "izone.signupUrl"),
                                                 (*env)->NewStringUTF(env, "https://api.homehub.example/signup"));
    jclass cls = (*env)->GetObjectClass(env, iz->services);
    jmethodID m = (*env)->GetMethodID(env, cls, "requestHttpPost",
                                      "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring answer = (jstring) (*env)->CallObjectMethod(env, iz->services, m, url,
                                                        (*env)->NewStringUTF(env, p.b), (*env)->NewStringUTF(env, "signup"));
    char *a = from_j(env, answer);
    notify(env, iz, "onSignupResult", a);
    free(a);
    free(p.b);
}

NATIVE(jstring, native_1sendCommand)(JNIEnv *env, jobject self, jlong ref, jobject sal) {
    Izone *iz = IZ(ref);
    int n = list_size(env, sal);
    if (n == 0) {
        return (*env)->NewStringUTF(env, "{ERROR}");
    }
    char *cmd = list_get(env, sal, 0);
    char *a2 = n > 2 ? list_get(env, sal, 2) : strdup("");
    char *a3 = n > 3 ? list_get(env, sal, 3) : strdup("");
    char key[1024];
    const char *answer = "{ERROR}";
    if (strcmp(cmd, "saveCamSnapshot") == 0) {
        snprintf(key, sizeof key, "photo:%s", a2);
        kv_set(iz, key, a3);
        answer = "OK";
    } else if (strcmp(cmd, "retriveGroupPhoto") == 0) {
        snprintf(key, sizeof key, "photo:%s", a2);
        answer = kv_get(iz, key) ? kv_get(iz, key) : "";
    } else if (strcmp(cmd, "setPhoneAccount") == 0) {
        kv_set(iz, a2, a3);
        answer = "OK";
    } else if (strcmp(cmd, "gainsboroughBleMacs") == 0) {
        answer = kv_get(iz, cmd) ? kv_get(iz, cmd) : "";
    }
    jstring r = (*env)->NewStringUTF(env, answer);
    free(cmd);
    free(a2);
    free(a3);
    return r;
}

NATIVE(void, native_1setApi2devtyp)(JNIEnv *env, jobject self, jlong ref, jstring devtyp) {
    Izone *iz = IZ(ref);
    free(iz->devtyp);
    iz->devtyp = from_j(env, devtyp);
    if (iz->services) {
        jclass cls = (*env)->GetObjectClass(env, iz->services);
        jmethodID m = (*env)->GetMethodID(env, cls, "setGrpcApi2Devtyp", "(Ljava/lang/String;)V");
        (*env)->CallVoidMethod(env, iz->services, m, devtyp);
    }
}

NATIVE(void, native_1savePlaylist)(JNIEnv *env, jobject self, jlong ref, jstring version, jstring publisher, jstring key,
                                   jobject vvsal) {
    Izone *iz = IZ(ref);
    char *v = from_j(env, version), *p = from_j(env, publisher), *k = from_j(env, key);
    Buf s = {0};
    put(&s, "{\"version\":");
    put_json_str(&s, v);
    put(&s, ",\"publisher\":");
    put_json_str(&s, p);
    put(&s, ",\"items\":[");
    for (int i = 0; i < list_size(env, vvsal); i++) {
        jclass cls = (*env)->GetObjectClass(env, vvsal);
        jobject row = (*env)->CallObjectMethod(env, vvsal, (*env)->GetMethodID(env, cls, "get", "(I)Ljava/lang/Object;"), i);
        put(&s, i ? ",[" : "[");
        for (int j = 0; j < list_size(env, row); j++) {
            char *item = list_get(env, row, j);
            if (j) {
                put(&s, ",");
            }
            put_json_str(&s, item);
            free(item);
        }
        put(&s, "]");
    }
    put(&s, "]}");
    char file[4096];
    snprintf(file, sizeof file, "%s/playlists", iz->path);
    mkdir(file, 0700);
    snprintf(file, sizeof file, "%s/playlists/%s.json", iz->path, k);
    FILE *f = fopen(file, "w");
    if (f) {
        fputs(s.b, f);
        fclose(f);
    }
    free(s.b);
    free(v);
    free(p);
    free(k);
}

NATIVE(jstring, native_1scanDevices)(JNIEnv *env, jobject self, jlong ref) {
    Izone *iz = IZ(ref);
    read_lan(iz, env, NULL);
    jstring json = devices_json(env, iz);
    char *c = from_j(env, json);
    notify(env, iz, "onRecvVerifiedScanDevices", c);
    free(c);
    return json;
}

NATIVE(jstring, native_1refreshDevices)(JNIEnv *env, jobject self, jlong ref, jobject dl) {
    Izone *iz = IZ(ref);
    read_lan(iz, env, dl);
    return devices_json(env, iz);
}

NATIVE(jstring, native_1getCurrentLocalDevices)(JNIEnv *env, jobject self, jlong ref) {
    return devices_json(env, IZ(ref));
}

NATIVE(jobject, native_1loadDevices)(JNIEnv *env, jobject self, jlong ref, jobject sal) {
    Izone *iz = IZ(ref);
    jobject result = array_list(env);
    for (int i = 0; i < list_size(env, sal); i++) {
        char *id = list_get(env, sal, i);
        for (int d = 0; d < iz->ndev; d++) {
            if (strcmp(iz->dev[d][0], id) == 0) {
                jobject row = array_list(env);
                for (int k = 0; k < 3; k++) {
                    list_add(env, row, (*env)->NewStringUTF(env, iz->dev[d][k]));
                }
                list_add(env, result, row);
            }
        }
        free(id);
    }
    return result;
}
