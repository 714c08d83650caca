#!/usr/bin/env bash
# Starts the app under Robolectric against the backend stand-in and taps the given words in order, e.g.
#   ./start.sh 同意 求职者
# Each word is tapped as a person would (the shown view with that text); "back" presses Back; "@id" taps the
# view with that id; "@id=text" types into it. Each screen is printed; the last is saved as target/screen.png.
cd "$(dirname "$0")"
taps=$(printf '%s|' "$@")
exec mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false "-Dtaps=$taps"
