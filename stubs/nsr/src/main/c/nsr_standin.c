/*
 * Stand-in for the backup server's native client library (librestapi64.so). It holds no logic:
 * each native method of the REST API classes gets one generated function (natives.inc, written
 * by src/build/java/GenNatives.java at build time) that boxes its arguments into an Object[] and
 * calls the Java stand-in: local.backup.stub.nsr.NsrStandIn.dispatch(method, self, args).
 * FindClass runs inside the native method, so it uses the class loader of the class that declares
 * it: the stand-in jar must sit in the same class loader (WEB-INF/lib of the web app). An exception
 * thrown by the stand-in stays pending and is thrown by the native method on return.
 */
#include <jni.h>
#include <stdarg.h>

#define STANDIN "local/backup/stub/nsr/NsrStandIn"
#define DISPATCH_SIG "(Ljava/lang/String;Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;"

/* Calls NsrStandIn.dispatch(method, self, new Object[] {the n jobject arguments}). */
static jobject call(JNIEnv *e, const char *method, jobject self, int n, ...)
{
    va_list ap;
    jobjectArray args;
    jclass standin;
    jmethodID dispatch;
    int i;

    if ((*e)->ExceptionCheck(e)) {
        return NULL;
    }
    args = (*e)->NewObjectArray(e, n, (*e)->FindClass(e, "java/lang/Object"), NULL);
    if (args == NULL) {
        return NULL;
    }
    va_start(ap, n);
    for (i = 0; i < n; i++) {
        (*e)->SetObjectArrayElement(e, args, i, va_arg(ap, jobject));
    }
    va_end(ap);
    standin = (*e)->FindClass(e, STANDIN);
    if (standin == NULL) {
        return NULL;
    }
    dispatch = (*e)->GetStaticMethodID(e, standin, "dispatch", DISPATCH_SIG);
    if (dispatch == NULL) {
        return NULL;
    }
    return (*e)->CallStaticObjectMethod(e, standin, dispatch, (*e)->NewStringUTF(e, method), self, args);
}

/* box_X: primitive argument of descriptor letter X -> its wrapper object (valueOf). */
#define BOX(X, T, CLS, SIG) \
    static jobject box_##X(JNIEnv *e, T v) \
    { \
        jclass c = (*e)->FindClass(e, CLS); \
        return c == NULL ? NULL : (*e)->CallStaticObjectMethod(e, c, (*e)->GetStaticMethodID(e, c, "valueOf", SIG), v); \
    }

BOX(Z, jboolean, "java/lang/Boolean", "(Z)Ljava/lang/Boolean;")
BOX(B, jbyte, "java/lang/Byte", "(B)Ljava/lang/Byte;")
BOX(C, jchar, "java/lang/Character", "(C)Ljava/lang/Character;")
BOX(S, jshort, "java/lang/Short", "(S)Ljava/lang/Short;")
BOX(I, jint, "java/lang/Integer", "(I)Ljava/lang/Integer;")
BOX(J, jlong, "java/lang/Long", "(J)Ljava/lang/Long;")
BOX(F, jfloat, "java/lang/Float", "(F)Ljava/lang/Float;")
BOX(D, jdouble, "java/lang/Double", "(D)Ljava/lang/Double;")

/* unbox_X: result object of dispatch -> primitive of descriptor letter X (0 for null, which is
 * also what a pending exception gives). Numbers unbox through java.lang.Number. */
#define UNBOX(X, T, CLS, NAME, SIG, CALL) \
    static T unbox_##X(JNIEnv *e, jobject o) \
    { \
        jclass c; \
        if (o == NULL) { \
            return 0; \
        } \
        c = (*e)->FindClass(e, CLS); \
        return c == NULL ? 0 : (*e)->CALL(e, o, (*e)->GetMethodID(e, c, NAME, SIG)); \
    }

UNBOX(Z, jboolean, "java/lang/Boolean", "booleanValue", "()Z", CallBooleanMethod)
UNBOX(B, jbyte, "java/lang/Number", "byteValue", "()B", CallByteMethod)
UNBOX(C, jchar, "java/lang/Character", "charValue", "()C", CallCharMethod)
UNBOX(S, jshort, "java/lang/Number", "shortValue", "()S", CallShortMethod)
UNBOX(I, jint, "java/lang/Number", "intValue", "()I", CallIntMethod)
UNBOX(J, jlong, "java/lang/Number", "longValue", "()J", CallLongMethod)
UNBOX(F, jfloat, "java/lang/Number", "floatValue", "()F", CallFloatMethod)
UNBOX(D, jdouble, "java/lang/Number", "doubleValue", "()D", CallDoubleMethod)

#include "natives.inc"
