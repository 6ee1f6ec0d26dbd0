#!/usr/bin/env bash
# Stand-in start, after a build: the rankings stand-in on port 25580, then the stand-in client
# with the players given as name=uuid, then stops the server.
cd "$(dirname "$0")/.." || exit 1
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt || exit 1
cp="target/classes:$(cat target/classpath.txt)"
java -cp "$cp" rankings.RankingsServer 25580 stubs/rankings.json &
trap 'kill $!' EXIT
sleep 1
java -cp "$cp" -Dluctiertagger.api="http://127.0.0.1:25580" net.fabricmc.loader.launch.Launcher "$@"
