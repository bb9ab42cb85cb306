#!/usr/bin/env bash
# Links the app's resources with Debian's aapt2 against framework-res (API 29) and writes the R classes.
# usage: aapt2.sh <target dir> <app package> <extra R packages, ':'-separated>
set -euo pipefail
target=$1; pkg=$2; extra=$3
base=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
out=$target/android
mkdir -p "$out/flat" "$target/aar" "$target/aar-test"

# 1. unzip each AAR when it is newer than its folder
unpack() { # <aar dir> <dest>
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d=$2/$(basename "$f" .aar)
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"; touch "$d"
      rm -f "$out/flat/$(basename "$d").zip"
    fi
  done
}
unpack "$target/aar-files/main" "$target/aar"
unpack "$target/aar-files/test" "$target/aar-test"
[ -f "$base/build/jetify.py" ] && python3 "$base/build/jetify.py" "$target/aar"

# 2. compile: each AAR's res once, the app's res every build
inputs=()
for d in "$target"/aar/*/; do
  n=$(basename "$d")
  [ -d "$d/res" ] || continue
  [ -f "$out/flat/$n.zip" ] || aapt2 compile --dir "$d/res" -o "$out/flat/$n.zip"
  inputs+=("$out/flat/$n.zip")
done
rm -f "$out/flat/app.zip"
aapt2 compile --dir "$base/src/main/res" -o "$out/flat/app.zip"

# 3. link: the AARs are base inputs, the app's res is an overlay, so its values win
aapt2 link -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${inputs[@]}" -R "$out/flat/app.zip" -A "$base/src/main/assets" \
  --java "$target/src-main" --extra-packages "$extra" \
  --output-text-symbols "$out/R.txt" -o "$out/resources.ap_"
cp "$base/src/main/AndroidManifest.xml" "$out/AndroidManifest.xml"

# 4. library R classes: only the symbols of each AAR's R.txt, with the app's values, not final
python3 - "$target" "$out/R.txt" "$pkg:$extra" <<'PY'
import glob, os, re, sys
target, app_r, own = sys.argv[1], sys.argv[2], set(sys.argv[3].split(':'))
values = {}
for line in open(app_r):
    p = line.split(' ', 3)
    values[(p[1], p[2])] = line
libs = {}
for rtxt in glob.glob(os.path.join(target, 'aar', '*', 'R.txt')):
    if os.path.getsize(rtxt) == 0:
        continue
    m = re.search(r'package="([^"]+)"', open(os.path.join(os.path.dirname(rtxt), 'AndroidManifest.xml')).read())
    if not m or m.group(1) in own:
        continue
    syms = libs.setdefault(m.group(1), {})
    for line in open(rtxt):
        p = line.split(' ', 3)
        if (p[1], p[2]) in values:
            syms[(p[1], p[2])] = values[(p[1], p[2])]
for package, syms in libs.items():
    types = {}
    for (t, n), line in sorted(syms.items()):
        kind, value = line.split(' ', 3)[0], line.split(' ', 3)[3].strip()
        types.setdefault(t, []).append('    public static %s %s = %s;' % (kind, n, value.replace('{', 'new int[]{') if kind == 'int[]' else value))
    path = os.path.join(target, 'src-main', *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for t, fields in types.items():
            f.write('  public static final class %s {\n%s\n  }\n' % (t, '\n'.join(fields)))
        f.write('}\n')
PY
