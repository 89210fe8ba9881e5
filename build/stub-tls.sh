#!/usr/bin/env bash
# Test set-up: the TLS key of the backend stand-in (stubs/server) for the host names of stubs/hosts.
# The test JVM trusts it (-Djavax.net.ssl.trustStore) and the stand-in serves https with it.
set -euo pipefail
ks=$1/stub-tls.p12
[ -f "$ks" ] && [ "$ks" -nt stubs/hosts ] && exit 0
rm -f "$ks"
san=$(awk '!/^#/ && NF > 1 { printf "%sdns:%s", (n++ ? "," : ""), $2 }' stubs/hosts)
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub -ext "SAN=$san" \
  -keystore "$ks" -storetype PKCS12 -storepass changeit -keypass changeit
