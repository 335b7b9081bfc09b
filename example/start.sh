#!/usr/bin/env bash
# Starts the stand-in mediation server of stubs/ on a local port, runs the example app under
# Robolectric against it, and stops the server. Run the README's build command first.
# Usage: bash example/start.sh [client id] [client folder] [ids that have an ad, comma-separated]
set -eu
cd "$(dirname "$0")/.."
client=${1:-sample}
folder=${2:-stubs/mediation/clients}
fill=${3:-}
port=${PAEP_PORT:-8089}

java stubs/mediation/MediationServer.java "$port" "$folder" &
server=$!
trap 'kill $server' EXIT
for _ in $(seq 100); do
  (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && break
  sleep 0.2
done

mvn -q -B -Dstyle.color=never -pl example surefire:test -Dtest=ExampleStart \
  -Dpaep.mediation.url="http://127.0.0.1:$port/ads/mediation/" \
  -Dexample.client="$client" -Dstubs.ads.fill="$fill"
