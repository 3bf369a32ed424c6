#!/bin/bash
# Unpacks the AARs that Maven copied into target/aar (and target/aar-test),
# puts their classes where javac and the tests see them, and links the app's
# and the libraries' resources with aapt, writing R for every package.
set -e
T="$1"
B="$(dirname "$T")"
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aars"
RES=()
PKGS=()
for aar in "$T"/aar/*.aar; do
  d="$T/aars/$(basename "$aar" .aar)"
  if [ ! -d "$d" ]; then mkdir -p "$d" && (cd "$d" && unzip -qo "$aar"); fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$T/classes" && unzip -qo "$j" -x 'META-INF/*')
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$T"/aar-test/*.aar; do
  [ -f "$T/aar/$(basename "$aar")" ] && continue
  d="$T/aars/$(basename "$aar" .aar)"
  if [ ! -d "$d" ]; then mkdir -p "$d" && (cd "$d" && unzip -qo "$aar"); fi
  [ -f "$d/classes.jar" ] && (cd "$T/test-classes" && unzip -qo "$d/classes.jar" -x 'META-INF/*')
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$EXTRA" -F "$T/resources.ap_"
