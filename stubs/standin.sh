#!/usr/bin/env bash
# STAND-IN: prepares this machine for the stand-in site (stubs/standin, not the real sites) and
# starts it. Run as root; the programs' working folder is the project's root folder.
# It installs Chromium, its driver, Xvfb and certutil; points the sites' host names at this machine;
# makes the stand-in's certificate and has the browser user trust it; links the browser user's
# Downloads to the programs' Desktop folder; and has chromedriver (so Chrome) run as that user.
set -euo pipefail
cd "$(dirname "$0")/.."
work=$PWD
browser=seller-chrome
state=/var/tmp/standin

[ -x /usr/bin/chromedriver ] && command -v xvfb-run >/dev/null && command -v certutil >/dev/null || {
	apt-get update -qq
	apt-get install -y -qq chromium chromium-driver xvfb libnss3-tools >/dev/null
}
grep -q ' sellercentral.amazon.com' /etc/hosts || echo '127.0.0.1 sellercentral.amazon.com catalog.amazon.com www.amazon.com amazon.com' >>/etc/hosts
id "$browser" >/dev/null 2>&1 || useradd -m "$browser"
home=$(getent passwd "$browser" | cut -d: -f6)

mkdir -p "$state"
if [ ! -f "$state/standin.p12" ]; then
	keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 365 -dname "CN=amazon.com" \
		-ext "SAN=dns:amazon.com,dns:*.amazon.com" -ext "BC=ca:true" \
		-keystore "$state/standin.p12" -storetype PKCS12 -storepass standin -keypass standin
	keytool -exportcert -rfc -alias standin -keystore "$state/standin.p12" -storepass standin -file "$state/cert.pem"
fi
cp "$state/cert.pem" "$home/standin.pem"
runuser -u "$browser" -- bash -c 'mkdir -p ~/.pki/nssdb && { [ -f ~/.pki/nssdb/cert9.db ] || certutil -d sql:$HOME/.pki/nssdb -N --empty-password; } &&
	certutil -d sql:$HOME/.pki/nssdb -A -t "C,," -n standin -i ~/standin.pem'

# The programs' Desktop (C:/Users/<user.name>/Desktop under the working folder) takes the downloads;
# the browser user writes there and keeps its profiles under C:/Users/<user.name>.
desktop="$work/C:/Users/$(id -un)/Desktop"
mkdir -p "$desktop"
chmod -R a+rwX "$work/C:"
for dir in "$work" $(dir=$work; while [ "$dir" != / ]; do dir=$(dirname "$dir"); echo "$dir"; done); do chmod o+x "$dir"; done
ln -sfn "$desktop" "$home/Downloads"
printf '#!/bin/sh\nexec runuser -u %s -- /usr/bin/chromedriver "$@"\n' "$browser" >/usr/local/bin/chromedriver
chmod +x /usr/local/bin/chromedriver

pkill -f "$state/classes" || true
rm -rf "$state/classes"
javac -d "$state/classes" stubs/standin/*.java
# The server keeps no other open file (such as a lock that the caller holds while running this).
nohup java -cp "$state/classes" StandIn "$state/standin.p12" standin stubs/site.txt >"$state/server.log" 2>&1 3>&- 4>&- 5>&- 6>&- 7>&- 8>&- 9>&- &
for i in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && exit 0; sleep 0.2; done
cat "$state/server.log"
exit 1
