#!/bin/sh
# Starts the app host (standin.host.AppHost, the stand-in for the phone) with the test classpath; the environment
# (such as SPACETIK_UPDATE, the update data for the licence stand-in) is passed on. Standard input goes
# straight to the host (not through Maven, whose exec goal would take a share of it), so lines can be typed or piped:
#   sh stubs/java/standin/host/run.sh
#   printf 'screen\nquit\n' | sh stubs/java/standin/host/run.sh
cd "$(dirname "$0")/../../../.." || exit 1
mvn -q -o test-compile dependency:build-classpath -Dmdep.outputFile=target/host.cp </dev/null || exit 1
exec java -Drobolectric.usePreinstrumentedJars=false -Xmx3g -cp "target/test-classes:target/classes:$(cat target/host.cp)" standin.host.AppHost
