/*
 * Stand-in for the game's native library libcocos2dcpp (the Cocos2d-x engine and the game):
 * one JNI function for each native method of the Java layer. Each one hands a single line,
 * "name(arg, arg, ...)", to org.cocos2dx.lib.Cocos2dxEngine.receive. Nothing else.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct { char *text; size_t length; int args; } line;

static void put(line *l, const char *s) {
	size_t n = strlen(s);
	l->text = realloc(l->text, l->length + n + 1);
	memcpy(l->text + l->length, s, n + 1);
	l->length += n;
}

static void arg(line *l) { put(l, l->args++ ? ", " : ""); }

static void s(JNIEnv *env, line *l, jstring value) {
	arg(l);
	if (value == NULL) { put(l, "null"); return; }
	const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
	put(l, chars);
	(*env)->ReleaseStringUTFChars(env, value, chars);
}

static void fmt(line *l, const char *format, ...) {
	char buffer[64];
	va_list list;
	va_start(list, format);
	vsnprintf(buffer, sizeof buffer, format, list);
	va_end(list);
	arg(l);
	put(l, buffer);
}

static void i(line *l, jint value) { fmt(l, "%d", (int) value); }
static void j(line *l, jlong value) { fmt(l, "%lld", (long long) value); }
static void f(line *l, jfloat value) { fmt(l, "%g", (double) value); }
static void z(line *l, jboolean value) { arg(l); put(l, value ? "true" : "false"); }

static line start(const char *name) {
	line l = { NULL, 0, 0 };
	put(&l, name);
	put(&l, "(");
	return l;
}

static void hand(JNIEnv *env, line *l) {
	put(l, ")");
	jclass engine = (*env)->FindClass(env, "org/cocos2dx/lib/Cocos2dxEngine");
	if (engine != NULL) {
		jmethodID receive = (*env)->GetStaticMethodID(env, engine, "receive", "(Ljava/lang/String;)V");
		jstring text = (*env)->NewStringUTF(env, l->text);
		(*env)->CallStaticVoidMethod(env, engine, receive, text);
		(*env)->DeleteLocalRef(env, text);
		(*env)->DeleteLocalRef(env, engine);
	}
	free(l->text);
}

#define CALL(cls, name, params, ...) \
	JNIEXPORT void JNICALL Java_##cls##_##name(JNIEnv *env, jobject self params) { \
		line l = start(#name); __VA_ARGS__; hand(env, &l); }

#define P(...) , __VA_ARGS__

/* com.elsatra.cricket.Cricket */
CALL(com_elsatra_cricket_Cricket, nativeAddItem, P(jstring a, jstring b, jfloat c), s(env, &l, a); s(env, &l, b); f(&l, c))

/* com.lorveVex.LorveVex */
CALL(com_lorveVex_LorveVex, onAdmobDismiss, )

/* com.util.SocialManager */
CALL(com_util_SocialManager, nativeFBPageLikeRequestComplete, P(jlong a, jint b), j(&l, a); i(&l, b))
CALL(com_util_SocialManager, nativeFBHighScoreRequestComplete, P(jlong a, jstring b), j(&l, a); s(env, &l, b))
CALL(com_util_SocialManager, nativeFacebookRequestReceived, P(jlong a, jint b, jstring c, jstring d, jstring e),
	j(&l, a); i(&l, b); s(env, &l, c); s(env, &l, d); s(env, &l, e))
CALL(com_util_SocialManager, nativeFBSessionRequestComplete, P(jlong a, jint b), j(&l, a); i(&l, b))
CALL(com_util_SocialManager, nativeFBMessageRequestComplete, P(jlong a, jint b), j(&l, a); i(&l, b))
CALL(com_util_SocialManager, nativeRequestSentCallback, P(jlong a, jint b, jstring c), j(&l, a); i(&l, b); s(env, &l, c))
CALL(com_util_SocialManager, nativeFBUserDetailsRequestComplete, P(jlong a, jstring b), j(&l, a); s(env, &l, b))
CALL(com_util_SocialManager, nativeSendMailRequestComplete, P(jlong a, jint b), j(&l, a); i(&l, b))
CALL(com_util_SocialManager, nativeFBFriendsRequestComplete, P(jlong a, jstring b), j(&l, a); s(env, &l, b))

/* com.velneren.parse.ParseHelper */
CALL(com_velneren_parse_ParseHelper, loadUserDataFromParse, P(jstring a, jstring b), s(env, &l, a); s(env, &l, b))
CALL(com_velneren_parse_ParseHelper, loadVersionData, P(jstring a), s(env, &l, a))
CALL(com_velneren_parse_ParseHelper, setGlobalScoreBoardData, P(jstring a, jint b), s(env, &l, a); i(&l, b))
CALL(com_velneren_parse_ParseHelper, setFriendsScoreBoardData, P(jstring a, jint b), s(env, &l, a); i(&l, b))
CALL(com_velneren_parse_ParseHelper, setParseObjectID, P(jstring a), s(env, &l, a))
CALL(com_velneren_parse_ParseHelper, loadChallengesData, P(jstring a), s(env, &l, a))
CALL(com_velneren_parse_ParseHelper, setDailyScoreBoardData, P(jstring a, jint b, jint c), s(env, &l, a); i(&l, b); i(&l, c))
CALL(com_velneren_parse_ParseHelper, setMonthlyScoreBoardData, P(jstring a, jint b, jint c), s(env, &l, a); i(&l, b); i(&l, c))
CALL(com_velneren_parse_ParseHelper, setSaveDataCallback, )
CALL(com_velneren_parse_ParseHelper, setFBDataAvailable, P(jstring a), s(env, &l, a))
CALL(com_velneren_parse_ParseHelper, setTournamentDailyScoreBoardData, P(jstring a, jint b, jint c), s(env, &l, a); i(&l, b); i(&l, c))
CALL(com_velneren_parse_ParseHelper, setTournamnetMonthlyScoreBoardData, P(jstring a, jint b, jint c), s(env, &l, a); i(&l, b); i(&l, c))
CALL(com_velneren_parse_ParseHelper, loadTournamentTimeData, P(jstring a), s(env, &l, a))
CALL(com_velneren_parse_ParseHelper, setTournamnetFriendsScoreBoardData, P(jstring a, jint b), s(env, &l, a); i(&l, b))
CALL(com_velneren_parse_ParseHelper, setTournamnetGlobalScoreBoardData, P(jstring a, jint b), s(env, &l, a); i(&l, b))
CALL(com_velneren_parse_ParseHelper, setSaveDataCallbacktournamnet, )
CALL(com_velneren_parse_ParseHelper, setEDailyScoreBoardData, P(jstring a, jint b, jint c), s(env, &l, a); i(&l, b); i(&l, c))
CALL(com_velneren_parse_ParseHelper, setparseResponse, P(jint a), i(&l, a))
CALL(com_velneren_parse_ParseHelper, setEventListData, P(jstring a), s(env, &l, a))
CALL(com_velneren_parse_ParseHelper, setUserJoinedEventListData, P(jstring a), s(env, &l, a))
CALL(com_velneren_parse_ParseHelper, updateStencilCapability, P(jint a), i(&l, a))
CALL(com_velneren_parse_ParseHelper, setNetworkTime, P(jstring a), s(env, &l, a))

/* com.velneren.ninegames.BillingNineGames */
CALL(com_velneren_ninegames_BillingNineGames, onPurchaseSetup, )
CALL(com_velneren_ninegames_BillingNineGames, onPurchaseSuccess, P(jstring a), s(env, &l, a))
CALL(com_velneren_ninegames_BillingNineGames, onPurchaseError, P(jstring a), s(env, &l, a))

/* com.adcolony.AdcolonyHelper and com.tellalin.TellalinHelper */
CALL(com_adcolony_AdcolonyHelper, OnAdDissmiss, P(jboolean a), z(&l, a))
CALL(com_adcolony_AdcolonyHelper, OnVideoAdLoadComplete, )
CALL(com_tellalin_TellalinHelper, OnAdDissmiss, P(jboolean a), z(&l, a))
CALL(com_tellalin_TellalinHelper, OnVideoAdLoadComplete, )

/* com.screw.facebook.Session: the Facebook wrapper's call into the engine */
CALL(com_screw_facebook_Session, callNativeCallback, )
