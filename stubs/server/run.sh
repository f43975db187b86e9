#!/bin/bash
# Runs the replacement server alone (http 80, https 443, as root). The app's hosts reach it through
# -Djdk.net.hosts.file=stubs/server/hosts in the JVM that runs the app; the tests and build/run-app.sh
# start it in-process instead.
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -q -B -ntp test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt
exec java -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" server.Server
