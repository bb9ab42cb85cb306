#!/usr/bin/env python3
"""Rewrites the Android support library names that unzipped AARs still use to their AndroidX names
(the work Gradle's Jetifier does): class-file constant pools inside classes.jar, res XML and the
manifest. Each AAR folder gets a .jetified marker and is done once.

usage: jetify.py <target/aar>
"""
import glob, io, os, struct, sys, zipfile

NAMES = {
    'android/support/annotation/': 'androidx/annotation/',
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/view/NestedScrollingChild': 'androidx/core/view/NestedScrollingChild',
    'android/support/v4/view/NestedScrollingParent': 'androidx/core/view/NestedScrollingParent',
    'android/support/v4/view/ScrollingView': 'androidx/core/view/ScrollingView',
    'android/support/v4/view/ViewCompat': 'androidx/core/view/ViewCompat',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
}
# constant pool entry sizes after the tag, for every tag but Utf8 (1)
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rename(text):
    for old, new in NAMES.items():
        text = text.replace(old, new)
    return text


def jetify_class(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            value = rename(data[pos + 3:pos + 3 + length].decode('utf-8', 'surrogatepass')).encode('utf-8', 'surrogatepass')
            out.append(bytes([1]) + struct.pack('>H', len(value)) + value)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out)


def jetify_aar(folder):
    jar = os.path.join(folder, 'classes.jar')
    if os.path.exists(jar):
        with zipfile.ZipFile(jar) as zin:
            entries = [(info, zin.read(info)) for info in zin.infolist()]
        if any(info.filename.endswith('.class') and b'android/support/' in data for info, data in entries):
            buffer = io.BytesIO()
            with zipfile.ZipFile(buffer, 'w', zipfile.ZIP_DEFLATED) as zout:
                for info, data in entries:
                    if info.filename.endswith('.class') and b'android/support/' in data:
                        data = jetify_class(data)
                    zout.writestr(info, data)
            with open(jar, 'wb') as f:
                f.write(buffer.getvalue())
    dotted = {old.replace('/', '.'): new.replace('/', '.') for old, new in NAMES.items()}
    for xml in glob.glob(os.path.join(folder, 'res', '**', '*.xml'), recursive=True) + [os.path.join(folder, 'AndroidManifest.xml')]:
        if os.path.exists(xml):
            text = open(xml, encoding='utf-8').read()
            new = text
            for old, name in dotted.items():
                new = new.replace(old, name)
            if new != text:
                open(xml, 'w', encoding='utf-8').write(new)
    open(os.path.join(folder, '.jetified'), 'w').close()


for folder in glob.glob(os.path.join(sys.argv[1], '*')):
    if os.path.isdir(folder) and not os.path.exists(os.path.join(folder, '.jetified')):
        jetify_aar(folder)
