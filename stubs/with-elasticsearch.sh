#!/usr/bin/env bash
# Builds and starts the Elasticsearch stand-in (stubs/elasticsearch) in the background, waits until
# 127.0.0.1:9200 answers, runs the command it is given, then stops the node it started and passes
# on the command's exit code. Usage: bash stubs/with-elasticsearch.sh COMMAND [ARGS...]
set -e
dir=$(cd "$(dirname "$0")/elasticsearch" && pwd)
mvn -q -B -f "$dir/pom.xml" compile dependency:build-classpath -Dmdep.outputFile="$dir/target/classpath.txt"
java -Xmx256m -cp "$dir/target/classes:$(cat "$dir/target/classpath.txt")" org.elasticsearch.node.OneSearchNode \
	"$dir/target/es-home" > "$dir/target/node.log" 2>&1 &
pid=$!
trap 'kill $pid 2>/dev/null && wait $pid' EXIT
until (exec 3<>/dev/tcp/127.0.0.1/9200) 2>/dev/null; do
	kill -0 $pid 2>/dev/null || { tail -30 "$dir/target/node.log"; echo "Elasticsearch node did not start" >&2; exit 1; }
	sleep 1
done
echo "Elasticsearch node $pid answers on 127.0.0.1:9200 (log: $dir/target/node.log)"
set +e
"$@"
