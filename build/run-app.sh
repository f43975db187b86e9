#!/bin/bash
# The start: build, then run the app from its launcher (MyMultiDexApp + ActivityIntro) under Robolectric in a
# plain JVM (surefire does not pass stdin to its forked JVM). Commands on stdin, or from a file:
# build/run-app.sh FILE. The screen is drawn to target/session/screen.png after every command.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B -ntp test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt
mkdir -p target/tmp
exec java -Xmx2g -Duser.timezone=Asia/Seoul -Djava.io.tmpdir=target/tmp -Djava.library.path=target/native -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
  -Djdk.net.hosts.file=stubs/server/hosts -Djavax.net.ssl.trustStore=stubs/server/tls/trust.p12 -Djavax.net.ssl.trustStorePassword=changeit -Dapp.session="${1:-stdin}" \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  org.junit.runner.JUnitCore com.obnevan.amgigorae.AppSession
