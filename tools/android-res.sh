#!/usr/bin/env bash
# Android resource step of the Maven build (generate-sources): puts the AAR classes on the class
# path, runs Debian's aapt (v1) over the app's resources (src/main/res, then stubs/res) and every
# AAR's for R.java (app, library and extra packages) and the resource apk Robolectric loads, and
# writes Robolectric's test_config.properties.
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
T="$BASE/target"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
EXTRA_PACKAGES=${EXTRA_PACKAGES:-com.calnovo.sdk:com.zendesk.sdk:com.facebook.login}
MAX_API=29   # res dirs qualified -vNN with NN > MAX_API are dropped (framework-res is API 29)

# target/classes is rebuilt from scratch on every run: it carries the AAR classes, and kapt
# must not see stale project classes there (e.g. Dagger factories from a previous build).
rm -rf "$T/aar-res" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
mkdir -p "$T/aar-res" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

unpack_classes() { # $1 = unpacked aar dir, $2 = destination
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  return 0
}

for kind in main test; do
  rm -rf "$T/aars/$kind-x"; mkdir -p "$T/aars/$kind-x"
  for a in "$T"/aars/$kind/*.aar; do
    [ -f "$a" ] && unzip -qo "$a" -d "$T/aars/$kind-x/$(basename "$a" .aar)"
  done
done

# Make aapt2-era AAR resources digestible for aapt v1 + API 29 framework-res.
fix_res() {
  local dir=$1 macros
  # android:lStar (API 31, androidx.core's ColorStateListItem styleable): declare a plain attr
  # "android_lStar" instead, so R.styleable.ColorStateListItem_android_lStar still exists
  { grep -rlZ 'android:lStar' "$dir" || true; } | xargs -0 -r sed -i \
    's#<attr name="android:lStar"\s*/>#<attr format="float" name="android_lStar"/>#g'
  # <id name="x"/> shorthand (aapt2 only) -> <item type="id" name="x"/>;
  # no format= on re-declared framework attrs (aapt v1: "has already been defined")
  { grep -rlZ -e '<id name=' -e 'name="android:' "$dir" || true; } | xargs -0 -r sed -i \
    -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
    -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g'
  # fraction-valued <dimen> (aapt v1: "Fraction types not allowed")
  { grep -rlZ '%</dimen>' "$dir" || true; } | xargs -0 -r sed -i \
    's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  # forward @id/ references in layouts (aapt v1 wants the id declared first)
  { grep -rlZ '"@id/' "$dir"/layout* 2>/dev/null || true; } | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
  # <macro> (aapt2 only, Material >= 1.8): inline every @macro/x reference, drop the definitions
  macros=$(sed -n 's#.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\b|\2|g#p' "$dir"/values/values.xml 2>/dev/null || true)
  if [ -n "$macros" ]; then
    { grep -rlZ '@macro/' "$dir" || true; } | xargs -0 -r sed -i -e "$macros"
    sed -i '/<macro name=/d' "$dir"/values/values.xml
  fi
  return 0
}

res_args=(); pkgs=()
for d in "$T"/aars/main-x/*/; do
  d=${d%/}; name=$(basename "$d")
  unpack_classes "$d" "$T/classes"
  [ -d "$d/res" ] || continue
  out="$T/aar-res/$name"; mkdir -p "$out"
  for rd in "$d"/res/*/; do
    rd=${rd%/}; q=$(basename "$rd")
    if [[ $q =~ -v([0-9]+)(-|$) ]] && (( BASH_REMATCH[1] > MAX_API )); then continue; fi
    cp -r "$rd" "$out/"
  done
  fix_res "$out"
  res_args+=(-S "$out")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for d in "$T"/aars/test-x/*/; do
  [ -d "$d" ] && unpack_classes "${d%/}" "$T/test-classes"
done

extra=$(printf '%s\n' "${pkgs[@]}" $(tr ':,' '  ' <<<"$EXTRA_PACKAGES") | sort -u | paste -sd:)
app_res=()
for r in "$BASE/src/main/res" "$BASE/stubs/res"; do [ -d "$r" ] && app_res+=(-S "$r"); done
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${app_res[@]}" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$T/resources.ap_"

# Robolectric 4.18 (DefaultManifestFactory) reads exactly these keys from this classpath file
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
PROPS
echo "android-res: $(( ${#res_args[@]} / 2 )) AAR res dirs; R.java for the app + $extra"
