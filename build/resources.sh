#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): unpacks each AAR (classes onto the class
# paths, res/ for aapt), links all resources with Debian's aapt against framework-res.apk and
# writes R for the app's and each library's package plus the .ap_ that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

mkdir -p $T/classes $T/test-classes $T/aar-x
# unpack again when the AARs or this script change
aarkey=$( (ls $T/aars $T/test-aars 2>/dev/null; sha1sum "$0") | sha1sum | cut -c1-40)
if [ "$(cat $T/aar-x/.done 2>/dev/null)" != "$aarkey" ]; then
  for aar in $T/aars/*.aar $T/test-aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-x/$name
    out=$T/classes
    case "$aar" in $T/test-aars/*) out=$T/test-classes ;; esac
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -s "$jar" ] && { unzip -qq -o "$jar" -d "$out" -x 'META-INF/*' 'module-info.class' || true; }
      # Kotlin finds an AAR's top-level functions (bundleOf, viewModels...) through its module file
      [ -s "$jar" ] && { unzip -qq -o "$jar" 'META-INF/*.kotlin_module' -d "$out" 2>/dev/null || true; }
    done
    vals=$(ls "$dir"/res/values*/*.xml 2>/dev/null || true)
    for v in $vals; do
      # this aapt knows neither a format on android: attributes, android:lStar, an attr with no
      # format (layouts' layout_newLine), nor <id name=>
      sed -i -E -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//' \
        -e '/android:lStar/d' \
        -e 's/<attr name="layout_newLine"\/>/<attr name="layout_newLine" format="boolean"\/>/' \
        -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' "$v"
    done
  done
  echo "$aarkey" > $T/aar-x/.done
fi

# every id that a library's R.txt names, declared once, since its layouts use @id/ without a +
mkdir -p $T/res-ids/values
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  cat $T/aar-x/*/R.txt 2>/dev/null | awk '$2 == "id" { print $3 }' | sort -u |
    sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'
} > $T/res-ids/values/ids.xml

# aapt and javac run again only when the resources or the libraries change
stamp=$( (find src/main/res src/main/assets src/main/AndroidManifest.xml $T/aars $T/test-aars -type f -print0 | sort -z |
  xargs -0 sha1sum; sha1sum "$0" build/r-packages.txt) | sha1sum | cut -c1-40)
if [ -f $T/r-stamp ] && [ "$(cat $T/r-stamp)" = "$stamp" ] && [ -f $T/classes/com/mivobex/R.class ]; then
  exit 0
fi

args=(-S src/main/res)
# build/r-packages.txt: each package of the app that reads an R class
packages="$(cat build/r-packages.txt)"
for dir in $T/aar-x/*/; do
  case "$dir" in */monitor-*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages="$packages $pkg"
  fi
done
args+=(-S $T/res-ids)
packages=$(echo $packages | tr ' ' '\n' | sort -u | grep -v '^com.mivobex$' | paste -sd: -)

rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
find $T/classes -name R.class -o -name 'R$*.class' | xargs -r rm -f
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -A src/main/assets "${args[@]}" \
  --extra-packages "$packages" \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_

# core's styleables name android:lStar, dropped above: alias it to lStar's index
find $T/generated-sources/r -name R.java -print0 |
  xargs -0 sed -i -E 's/^( *public static (final )?int )([A-Za-z0-9_]+)_lStar( *= *[0-9]+;)$/&\n\1\3_android_lStar\4/'

# the R sources are mostly javadoc: drop it, then compile R once here rather than in every build
find $T/generated-sources/r -name R.java -print0 | xargs -0 perl -0777 -i -pe 's{/\*.*?\*/}{}gs; s/\n\s*\n/\n/g'
find $T/generated-sources/r -name R.java > $T/r-sources.txt
javac -nowarn -encoding UTF-8 -d $T/classes @$T/r-sources.txt
# R's ids are constants that javac inlines: a new R makes every Java source stale, so all recompile
find src/main/java src/test/java -name '*.java' -exec touch {} + 2>/dev/null || true
echo "$stamp" > $T/r-stamp
