#!/usr/bin/env bash
# Makes the self-signed certificate of the Piano REST stand-in (stubs/server), run by Maven in
# generate-test-resources: target/standin/piano.p12 (the server's key) and
# target/standin/truststore.p12 (the client side trusts that one certificate).
set -euo pipefail
dir=${1:?usage: standin-cert.sh OUTDIR}
[ -f "$dir/truststore.p12" ] && exit 0
mkdir -p "$dir"
keytool -genkeypair -alias piano -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=buy-eu.piano.io -ext SAN=dns:buy-eu.piano.io,dns:localhost,ip:127.0.0.1 \
  -storetype PKCS12 -keystore "$dir/piano.p12" -storepass changeit -keypass changeit
keytool -exportcert -alias piano -keystore "$dir/piano.p12" -storepass changeit -file "$dir/piano.crt"
keytool -importcert -noprompt -alias piano -file "$dir/piano.crt" \
  -storetype PKCS12 -keystore "$dir/truststore.p12" -storepass changeit
