#!/usr/bin/env bash
# Starts the app under Robolectric against the backend stand-in and taps the given words in order, e.g.
#   ./start.sh 同意 求职者
# A first word "older" boots the older app's launcher (activity.ActInit) instead of SplashActivity.
# Each word is tapped as a person would (the shown view with that text); "back" presses Back; "@id" taps the
# view with that id; "@id=text" types into it. Each screen is printed with its toast; the last is saved as
# target/screen.png.
# The app's own log goes to target/surefire-reports/com.syvaria.StartApp-output.txt, Maven's to target/start-log.txt.
cd "$(dirname "$0")"
taps=$(printf '%s|' "$@")
mkdir -p target && rm -f target/start.txt target/screen.png
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false "-Dtaps=$taps" > target/start-log.txt 2>&1
rc=$?
cat target/start.txt 2>/dev/null
if [ $rc -ne 0 ]; then
  grep -E "StartApp|Exception|Error|at com\.syvaria" target/start-log.txt | head -40
fi
exit $rc
