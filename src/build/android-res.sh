#!/usr/bin/env bash
# generate-sources (exec-maven-plugin); needs bash, unzip, sed, awk, aapt, android-framework-res. Unpacks the AARs in
# target/aar/, puts their classes in target/classes, runs aapt, writes one R class per AAR package and the app's
# second R package (com.syvaria.net, named by activity.ActBase).
set -euo pipefail
base=$1 build=$2
manifest=$base/src/main/AndroidManifest.xml
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
aars=$build/aars gen=$build/generated-sources/r rtxt=$build/r-txt classes=$build/classes
rm -rf "$aars" "$gen" "$rtxt"; mkdir -p "$aars" "$gen" "$rtxt" "$classes"

# Unpack the com.android.support.* AARs first: where both families ship the same class (androidx.versionedparcelable), androidx's wins
all=$(ls "$build"/aar/*.aar)
for f in $(grep '/com\.android\.support\.' <<<"$all" || true) $(grep -v '/com\.android\.support\.' <<<"$all" || true); do
  d=$aars/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$classes"; fi; done
done

# aapt 1 rejects a format on an android: attr in a declare-styleable; aapt2 ignores it
find "$aars" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g; s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +

# Only androidx's res is compiled (aapt 1 cannot overlay the two families' enum attrs).
res=(-S "$base/src/main/res")
for d in "$aars"/*/res; do
  case $d in */com.android.support.*) continue;; esac
  if [ -n "$(ls -A "$d")" ]; then res+=(-S "$d"); fi
done
assets=(); if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
aapt package -f -m --auto-add-overlay -M "$manifest" -I "$framework" "${res[@]}" "${assets[@]}" \
  -J "$gen" --output-text-symbols "$rtxt" -F "$build/resources.ap_"
rm -f "$gen/${app_pkg//.//}/Manifest.java"   # the project keeps its own com.syvaria.android.Manifest

# Library R classes, grouped by the package in each AAR's manifest; com.syvaria.net.R holds the whole app table
declare -A rfiles=()
for d in "$aars"/*; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ] && [ "$p" != "$app_pkg" ] && [ -s "$d/R.txt" ]; then rfiles[$p]="${rfiles[$p]:-} $d/R.txt"; fi
done
rfiles[com.syvaria.net]=$rtxt/R.txt
for p in "${!rfiles[@]}"; do
  out=$gen/${p//.//}/R.java; mkdir -p "$(dirname "$out")"
  cat ${rfiles[$p]} | awk -v pkg="$p" -v out="$out" -f "$base/src/build/lib-r.awk" "$rtxt/R.txt" - \
    2> >(grep -v '^lib-r: ' >&2 || true)
done
echo "android-res: $(ls "$aars" | wc -l) AARs, $(find "$gen" -name R.java | wc -l) R classes, $build/resources.ap_"
