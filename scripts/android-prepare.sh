#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase process-resources) after dependency:copy-dependencies has
# put the AARs into target/aar/{main,test}/. Needs Debian's unzip, aapt and android-framework-res.
#  1. unpack each AAR; its classes.jar (+ libs/*.jar) go into target/classes (main scope) or
#     target/test-classes (test scope), where kotlinc, javac and surefire find them
#  2. aapt packages app res + all library res into target/resources.apk (read by Robolectric via
#     src/test/resources/com/android/tools/test_config.properties) and writes R.java for every
#     library package that has resources; those are compiled into target/classes
#  3. the app's R.java is checked in: a public.xml generated from it pins aapt to the same ids
#     (aapt fails if R.java names a resource that res/ lacks)
set -euo pipefail
BASE=$(realpath "${1:-.}"); T=$BASE/target; A=$T/aar
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP=$(pkg_of "$MANIFEST"); APP_R=$BASE/src/main/java/${APP//.//}/R.java

rm -rf "$A"
mkdir -p "$A/x" "$A/res" "$A/gen" "$A/public/values" "$T/classes" "$T/test-classes"
# androidx POMs omit <type>aar</type>, so Maven can't walk them: fetch the flat list in scripts/android-deps.txt
awk 'BEGIN { print "<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>" }
  END { print "</dependencies></project>" }
  NF { split($1, c, ":"); printf "<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type><scope>%s</scope><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n", c[1], c[2], c[3], c[4] ? c[4] : "jar", $2 ? $2 : "compile" }' \
  "$BASE/scripts/android-deps.txt" > "$A/deps.pom"
mvn -q -f "$A/deps.pom" dependency:copy-dependencies -DoutputDirectory="$A" -Dmdep.useSubDirectoryPerScope=true -Dmdep.stripVersion=true -Dmdep.prependGroupId=true
res_args=(); pkgs=()
for scope in compile test; do
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  for j in "$A/$scope"/*.jar; do unzip -q -o "$j" -d "$out"; done
  for aar in "$A/$scope"/*.aar; do
    n=$(basename "$aar" .aar); d=$A/x/$n
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done
    if [ -d "$d/res" ]; then cp -r "$d/res" "$A/res/$n"; res_args+=(-S "$A/res/$n"); fi
    if [ -s "$d/R.txt" ]; then pkgs+=("$(pkg_of "$d/AndroidManifest.xml")"); fi
  done
done

# Debian's aapt is aapt1 and its framework-res is API 29: rewrite the aapt2-only <id name=".."/>
# form, and drop attributes API 29 lacks (android:lStar, API 31, in androidx.core's styleables).
find "$A/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' \
  -e '/<attr name="android:lStar"\s*\/>/d' {} +

# public.xml from the checked-in R.java ("public static int name = 0x7f0a0001;" in "class string")
awk 'BEGIN { print "<resources>" } END { print "</resources>" }
  /class [a-z_]+/ { c = $0; sub(/.*class /, "", c); sub(/[ {].*/, "", c) }
  match($0, /int [A-Za-z0-9_]+ *= *0x[0-9a-fA-F]+/) {
    s = substr($0, RSTART + 4, RLENGTH - 4); gsub(/ /, "", s); split(s, kv, "=")
    printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", c, kv[1], kv[2] }' "$APP_R" > "$A/public/values/public.xml"

aapt package -f -m --auto-add-overlay -M "$MANIFEST" -A "$BASE/src/main/assets" -S "$BASE/src/main/res" -S "$A/public" \
  "${res_args[@]}" -I "$FW" -F "$T/resources.apk" -J "$A/gen" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

rm "$A/gen/${APP//.//}/R.java"   # the checked-in one is compiled instead
javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$A/gen" -name R.java)
rm -rf "$A/x"   # unpacked AARs are no longer needed
