#!/usr/bin/env bash
# Starts or stops the stand-in shop server (stubs/server) on 127.0.0.1:443, in its own JVM.
#   stubs/server/run.sh start [DATA_JSON]   builds it, makes its TLS key where missing, starts it in
#                                           the background and waits until it answers
#   stubs/server/run.sh stop                stops it by the process id it wrote
# The key (target/server.p12) names every host of stubs/hosts; target/trust.p12 holds its
# certificate for the test JVM (app/pom.xml's argLine). Root may bind port 443.
# ADDRESS=127.0.0.N binds another loopback address (with a hosts file that names it, given to the
# tests as -Dstandin.hosts=FILE); BUILD_SUFFIX=-NAME builds in a folder of its own.
set -euo pipefail
cd "$(dirname "$0")"
address=${ADDRESS:-127.0.0.1}
suffix=${BUILD_SUFFIX:-}
keys=target
pid_file=$keys/server-$address.pid
case "${1:-}" in
  start)
    data=$(realpath "${2:-data.json}")
    mvn -B -ntp -q -f pom.xml package -DskipTests -Dbuild.suffix="$suffix"
    mkdir -p $keys
    if [ ! -f $keys/trust.p12 ]; then
      rm -f $keys/server.p12
      san=$(grep -v '^#' ../hosts | tr -s ' \t' '\n' | grep -v '^127\.' | grep . | sed 's/^/dns:/' | paste -sd,)
      keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=shop-stand-in \
        -ext "SAN=$san" -keystore $keys/server.p12 -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
      keytool -exportcert -alias server -keystore $keys/server.p12 -storepass changeit -file $keys/server.crt >/dev/null 2>&1
      keytool -importcert -noprompt -alias server -file $keys/server.crt -keystore $keys/trust.p12 \
        -storetype PKCS12 -storepass changeit >/dev/null 2>&1
    fi
    java -Djava.awt.headless=true -cp "target$suffix/classes:target$suffix/lib/*" server.ShopServer "$data" $keys/server.p12 changeit "$address" \
      > $keys/server-$address.log 2>&1 &
    echo $! > "$pid_file"
    for _ in $(seq 1 100); do
      if (exec 3<>/dev/tcp/$address/443) 2>/dev/null; then echo "shop stand-in started (pid $(cat "$pid_file"))"; exit 0; fi
      kill -0 "$(cat "$pid_file")" 2>/dev/null || { cat $keys/server-$address.log; exit 1; }
      sleep 0.2
    done
    echo "shop stand-in did not start"; exit 1 ;;
  stop)
    [ -f "$pid_file" ] && kill "$(cat "$pid_file")" 2>/dev/null || true
    rm -f "$pid_file" ;;
  *)
    echo "usage: $0 start [DATA_JSON] | stop"; exit 2 ;;
esac
