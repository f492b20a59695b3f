#!/usr/bin/env bash
# The start command: builds the app, then starts it under Robolectric (bank stand-ins on 127.0.0.1) and reads
# commands from standard input, one a line (see README). Spinners report a selection as on a phone (Robolectric's
# real spinner selection).
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B -DskipTests test-compile dependency:build-classpath \
    -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Drobolectric.useRealSpinnerSelection=true \
    --add-opens java.base/java.io=ALL-UNNAMED \
    -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
    org.junit.runner.JUnitCore com.veldavo.mobile.kosova.testing.StartProgram
