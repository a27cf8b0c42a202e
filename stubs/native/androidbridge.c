/*
 * Stand-in for libandroidbridge.so, the strongSwan charon daemon that the IKEv2 SDK
 * (ikev2.network.sdk.network.vpn.BaseIKEv2VPNService) loads as "androidbridge".
 * It is a plain fake for running on this machine: it sets up no IKE session and no real tunnel and
 * sends nothing anywhere. It implements the service's three native methods:
 *  - initializeCharon(VpnBuilderHelper builder, String logLevel, String storageLocation): keeps the
 *    builder, answers true;
 *  - initiate(String ikeConfig): reads the configuration text the SDK wrote, then, on the calling
 *    thread, builds the tunnel through the builder's callbacks (setMtu, addAddress, addRoute,
 *    addDnsServer, establish) and reports the outcome through the service's updateStatus(int):
 *    1 connected; 5 no server (lookup error); 3 empty user name or password (authentication
 *    error), as also for a server named in the system property androidbridge.refuse (comma-
 *    separated addresses: gateways that reject the login, which tests set); 8 a builder callback
 *    failed or establish gave no descriptor (generic error);
 *  - deinitializeCharon(): closes the tunnel descriptor and forgets the builder.
 * Build: stubs/native/build.sh (writes target/native/libandroidbridge.so).
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define STATE_CHILD_SA_UP 1
#define STATE_AUTH_ERROR 3
#define STATE_LOOKUP_ERROR 5
#define STATE_GENERIC_ERROR 8

/* The address, route and DNS server the fake gateway hands out. */
#define VIRTUAL_IP "10.8.0.2"
#define VIRTUAL_IP_PREFIX 32
#define DNS_SERVER "10.8.0.1"

static jobject builder_ref = NULL;
static int tun_fd = -1;

/* Copies the value of key="value" from the configuration text into out; empty when absent. */
static void config_value(const char *config, const char *key, char *out, size_t size)
{
    size_t key_len = strlen(key);
    const char *line = config;
    out[0] = '\0';
    while (line && *line) {
        while (*line == ' ' || *line == '\t') {
            line++;
        }
        if (strncmp(line, key, key_len) == 0 && line[key_len] == '=') {
            const char *value = line + key_len + 1;
            size_t n = 0;
            if (*value == '"') {
                value++;
                while (value[n] && value[n] != '"' && value[n] != '\n') {
                    if (value[n] == '\\' && value[n + 1]) {
                        n++;
                    }
                    n++;
                }
            }
            /* Copy without the escaping backslashes. */
            size_t o = 0;
            for (size_t i = 0; i < n && o + 1 < size; i++) {
                if (value[i] == '\\' && i + 1 < n) {
                    i++;
                }
                out[o++] = value[i];
            }
            out[o] = '\0';
            return;
        }
        line = strchr(line, '\n');
        if (line) {
            line++;
        }
    }
}

/* Reports a pending Java exception as a failed callback, as charon's JNI glue does. */
static int failed(JNIEnv *env)
{
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
        return 1;
    }
    return 0;
}

static int call_bool(JNIEnv *env, const char *name, const char *sig, ...)
{
    jclass cls = (*env)->GetObjectClass(env, builder_ref);
    jmethodID method = (*env)->GetMethodID(env, cls, name, sig);
    if (method == NULL) {
        failed(env);
        return 0;
    }
    va_list args;
    va_start(args, sig);
    jboolean ok = (*env)->CallBooleanMethodV(env, builder_ref, method, args);
    va_end(args);
    return !failed(env) && ok;
}

static int add_with_prefix(JNIEnv *env, const char *name, const char *address, int prefix)
{
    jstring text = (*env)->NewStringUTF(env, address);
    int ok = call_bool(env, name, "(Ljava/lang/String;I)Z", text, (jint) prefix);
    (*env)->DeleteLocalRef(env, text);
    return ok;
}

static int establish(JNIEnv *env)
{
    jclass cls = (*env)->GetObjectClass(env, builder_ref);
    jmethodID method = (*env)->GetMethodID(env, cls, "establish", "()I");
    if (method == NULL) {
        failed(env);
        return -1;
    }
    jint fd = (*env)->CallIntMethod(env, builder_ref, method);
    return failed(env) ? -1 : fd;
}

/* Whether server is one of the addresses in the system property androidbridge.refuse. */
static int refused(JNIEnv *env, const char *server)
{
    jclass cls = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = cls ? (*env)->GetStaticMethodID(env, cls, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;") : NULL;
    if (get == NULL) {
        failed(env);
        return 0;
    }
    jstring key = (*env)->NewStringUTF(env, "androidbridge.refuse");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, cls, get, key);
    (*env)->DeleteLocalRef(env, key);
    if (failed(env) || value == NULL) {
        return 0;
    }
    const char *list = (*env)->GetStringUTFChars(env, value, NULL);
    size_t n = strlen(server);
    int found = 0;
    for (const char *at = list; at && !found; at = strchr(at, ',')) {
        at += *at == ',';
        found = strncmp(at, server, n) == 0 && (at[n] == ',' || at[n] == '\0');
    }
    (*env)->ReleaseStringUTFChars(env, value, list);
    return found;
}

static void update_status(JNIEnv *env, jobject service, int state)
{
    jclass cls = (*env)->FindClass(env, "ikev2/network/sdk/network/vpn/BaseIKEv2VPNService");
    if (cls == NULL) {
        failed(env);
        return;
    }
    jmethodID method = (*env)->GetMethodID(env, cls, "updateStatus", "(I)V");
    if (method == NULL) {
        failed(env);
        return;
    }
    /* An exception thrown by updateStatus is left to the Java caller of initiate. */
    (*env)->CallNonvirtualVoidMethod(env, service, cls, method, (jint) state);
}

static void close_tunnel(void)
{
    if (tun_fd >= 0) {
        close(tun_fd);
        tun_fd = -1;
    }
}

JNIEXPORT jboolean JNICALL
Java_ikev2_network_sdk_network_vpn_BaseIKEv2VPNService_initializeCharon(JNIEnv *env, jobject service,
        jobject builder, jstring log_level, jstring storage_location)
{
    (void) service;
    (void) log_level;
    (void) storage_location;
    if (builder_ref != NULL) {
        (*env)->DeleteGlobalRef(env, builder_ref);
    }
    builder_ref = (*env)->NewGlobalRef(env, builder);
    return builder_ref != NULL ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL
Java_ikev2_network_sdk_network_vpn_BaseIKEv2VPNService_initiate(JNIEnv *env, jobject service, jstring ike_config)
{
    char server[256], username[256], password[256], mtu_text[16];
    const char *config = (*env)->GetStringUTFChars(env, ike_config, NULL);
    if (config == NULL) {
        return;
    }
    config_value(config, "server", server, sizeof(server));
    config_value(config, "username", username, sizeof(username));
    config_value(config, "password", password, sizeof(password));
    config_value(config, "mtu", mtu_text, sizeof(mtu_text));
    (*env)->ReleaseStringUTFChars(env, ike_config, config);

    if (builder_ref == NULL) {
        update_status(env, service, STATE_GENERIC_ERROR);
        return;
    }
    if (server[0] == '\0') {
        update_status(env, service, STATE_LOOKUP_ERROR);
        return;
    }
    if (username[0] == '\0' || password[0] == '\0' || refused(env, server)) {
        update_status(env, service, STATE_AUTH_ERROR);
        return;
    }
    int mtu = mtu_text[0] ? atoi(mtu_text) : 1400;
    close_tunnel();
    if (!call_bool(env, "setMtu", "(I)Z", (jint) mtu)
            || !add_with_prefix(env, "addAddress", VIRTUAL_IP, VIRTUAL_IP_PREFIX)
            || !add_with_prefix(env, "addRoute", "0.0.0.0", 0)) {
        update_status(env, service, STATE_GENERIC_ERROR);
        return;
    }
    jstring dns = (*env)->NewStringUTF(env, DNS_SERVER);
    int dns_ok = call_bool(env, "addDnsServer", "(Ljava/lang/String;)Z", dns);
    (*env)->DeleteLocalRef(env, dns);
    if (!dns_ok) {
        update_status(env, service, STATE_GENERIC_ERROR);
        return;
    }
    tun_fd = establish(env);
    update_status(env, service, tun_fd >= 0 ? STATE_CHILD_SA_UP : STATE_GENERIC_ERROR);
}

JNIEXPORT void JNICALL
Java_ikev2_network_sdk_network_vpn_BaseIKEv2VPNService_deinitializeCharon(JNIEnv *env, jobject service)
{
    (void) service;
    close_tunnel();
    if (builder_ref != NULL) {
        (*env)->DeleteGlobalRef(env, builder_ref);
        builder_ref = NULL;
    }
}
