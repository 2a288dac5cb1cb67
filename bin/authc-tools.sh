# Shared by the scripts in bin/ (sourced, not run): class path of the built auth modules, the
# JVM options, and for authc_mgmt/authc_config a truststore of the local server's certificate.
#
# Class path: modules/auth-cli/target (AUTHC_CLI_TARGET overrides), written by
#   mvn -q -pl modules/auth-cli -am package -DskipTests
# JVM system properties: arguments -D<name>=<value> whose name holds a dot (authc.hostname,
# authc.tcport, catalina.base, javax.net.ssl.trustStore, ...) go to the JVM; JAVA_OPTS is added too.
# The tools' own "-D name=value" / "-Dname=value" (names without a dot) stay tool arguments.

AUTHC_ROOT="$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)"
AUTHC_CLI_TARGET="${AUTHC_CLI_TARGET:-$AUTHC_ROOT/modules/auth-cli/target}"
if [ ! -f "$AUTHC_CLI_TARGET/classpath.txt" ]; then
    echo "Not built: run 'mvn -q -pl modules/auth-cli -am package -DskipTests' in $AUTHC_ROOT" >&2
    exit 1
fi
AUTHC_CP="$AUTHC_CLI_TARGET/classes:$(cat "$AUTHC_CLI_TARGET/classpath.txt")"

# splits "$@" into JVM_ARGS (-D with a dotted name) and TOOL_ARGS
authc_split_args() {
    JVM_ARGS=(); TOOL_ARGS=()
    local arg
    for arg in "$@"; do
        if [[ "$arg" =~ ^-D[A-Za-z0-9_-]+\.[^=]*= ]]; then
            JVM_ARGS+=("$arg")
        else
            TOOL_ARGS+=("$arg")
        fi
    done
}

# value of system property $1 among JVM_ARGS, else $2
authc_jvm_prop() {
    local arg value="$2"
    for arg in "${JVM_ARGS[@]}"; do
        [[ "$arg" == "-D$1="* ]] && value="${arg#-D$1=}"
    done
    printf '%s' "$value"
}

authc_java() {
    # shellcheck disable=SC2086
    java $JAVA_OPTS -Dlogback.configurationFile=authc-cli-logback.xml -Dslf4j.internal.verbosity=WARN \
        --add-exports java.base/sun.security.x509=ALL-UNNAMED \
        --add-exports java.base/sun.security.util=ALL-UNNAMED \
        "$@"
}

# For authc_mgmt/authc_config without -Djavax.net.ssl.trustStore: a truststore with the certificate
# (alias emcauthctomcat) of the server's key store in catalina.base (the README's server command uses
# modules/server/target/catalina-base, or -Dcatalina.base=...), made with keytool on first use and again
# when the key store is newer, protected by the key store's password (read with ServiceConfigurator
# -getDecodedServerProperty); and beside it a copy of the built authc-cli-app.properties whose
# keystore.password is that password encoded by ServiceConfigurator -encode, ahead on the class path.
# Sets CLI_CP and appends to JVM_ARGS.
authc_trust_server() {
    CLI_CP="$AUTHC_CP"
    [ -n "$(authc_jvm_prop javax.net.ssl.trustStore)" ] && return 0
    local base keystore dir truststore
    local -x password
    base="$(authc_jvm_prop catalina.base "$AUTHC_ROOT/modules/server/target/catalina-base")"
    keystore="$base/conf/authc.keystore"
    dir="$base/cli"
    truststore="$dir/authc-cli.truststore"
    if [ ! -f "$keystore" ]; then
        echo "Note: no server key store $keystore to trust; give -Dcatalina.base=<the server's catalina.base>" \
             "or -Djavax.net.ssl.trustStore=... -Djavax.net.ssl.trustStorePassword=..." >&2
        return 0
    fi
    if [ ! -f "$truststore" ] || [ "$keystore" -nt "$truststore" ] || [ ! -f "$dir/authc-cli-app.properties" ]; then
        password="$(authc_java -Dcatalina.base="$base" -cp "$AUTHC_CP" \
            com.emc.brs.auth.util.ServiceConfigurator -getDecodedServerProperty keystore.password)" || exit 1
        mkdir -p "$dir" && chmod 700 "$dir" && rm -f "$truststore" || exit 1
        keytool -exportcert -rfc -alias emcauthctomcat -keystore "$keystore" -storepass:env password \
            -file "$dir/emcauthctomcat.pem" >/dev/null 2>&1 \
        && keytool -importcert -noprompt -alias emcauthctomcat -file "$dir/emcauthctomcat.pem" \
            -keystore "$truststore" -storetype JKS -storepass:env password >/dev/null 2>&1 \
        || { echo "keytool failed to make $truststore from $keystore" >&2; exit 1; }
        rm -f "$dir/emcauthctomcat.pem"
        { grep -v '^keystore.password=' "$AUTHC_CLI_TARGET/classes/authc-cli-app.properties"
          echo "keystore.password=$(authc_java -cp "$AUTHC_CP" com.emc.brs.auth.util.ServiceConfigurator -encode "$password")"
        } > "$dir/authc-cli-app.properties"
    fi
    CLI_CP="$dir:$AUTHC_CP"
    JVM_ARGS+=("-Djavax.net.ssl.trustStore=$truststore")
}
