#!/usr/bin/env python3
"""The build's resource step (run by Maven in generate-sources).

Unpacks the AARs that maven-dependency-plugin copied into target/aar, rewrites their
resources into a form that Debian's aapt 1 reads, runs aapt once for the app and every
library package (R classes, resource table), puts each AAR's classes.jar into
target/classes (test AARs into target/test-classes), and writes Robolectric's
test_config.properties.
Usage: resources.py <project dir> <target dir>
"""
import os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
aar_root = os.path.join(target, 'aar')
unpacked = os.path.join(target, 'aar-unpacked')
gen = os.path.join(target, 'generated-sources', 'r')
ap = os.path.join(target, 'app.ap_')
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
app_res = os.path.join(base, 'src', 'main', 'res')
framework = '/usr/share/android-framework-res/framework-res.apk'


def newer(out, inputs):
    """True when out is missing or older than any file under inputs."""
    if not os.path.exists(out):
        return True
    t = os.path.getmtime(out)
    for top in inputs:
        for d, _, fs in os.walk(top):
            for f in fs:
                if os.path.getmtime(os.path.join(d, f)) > t:
                    return True
    return False


def rewrite_values(text, macros):
    text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')
    text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
    return text


def unpack(aar, dest, classes_out):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(dest, name)
    if os.path.isdir(out):
        shutil.rmtree(out)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jar = os.path.join(out, 'classes.jar')
    if os.path.exists(jar):
        with zipfile.ZipFile(jar) as z:
            for n in z.namelist():
                if n.endswith('.class') and not n.startswith('META-INF/'):
                    z.extract(n, classes_out)
    res = os.path.join(out, 'res')
    macros = {}
    for d, _, fs in os.walk(res):
        for f in fs:
            if f.endswith('.xml') and os.path.basename(d).startswith('values'):
                macros.update(re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(os.path.join(d, f), encoding='utf-8').read(), re.S))
    if os.path.isdir(res):
        for d in os.listdir(res):
            m = re.search(r'-v(\d+)', d)
            if m and int(m.group(1)) >= 30:
                shutil.rmtree(os.path.join(res, d))
                continue
            for f in os.listdir(os.path.join(res, d)):
                p = os.path.join(res, d, f)
                if not f.endswith('.xml'):
                    continue
                text = open(p, encoding='utf-8').read()
                new = rewrite_values(text, macros)
                if d.startswith('layout'):
                    new = new.replace('"@id/', '"@+id/')
                if d.startswith(('color', 'drawable')):
                    new = re.sub(r'\s*android:lStar="[^"]*"', '', new)
                if new != text:
                    open(p, 'w', encoding='utf-8').write(new)
    pkg = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()).group(1)
    return pkg, (res if os.path.isdir(res) and os.listdir(res) else None)


def main():
    stamp = os.path.join(unpacked, '.done')
    libs = []
    if newer(stamp, [aar_root, os.path.dirname(os.path.abspath(__file__))]):
        if os.path.isdir(unpacked):
            shutil.rmtree(unpacked)
        os.makedirs(unpacked)
        for kind, classes in (('main', 'classes'), ('test', 'test-classes')):
            d = os.path.join(aar_root, kind)
            for f in sorted(os.listdir(d)) if os.path.isdir(d) else []:
                if f.endswith('.aar'):
                    pkg, res = unpack(os.path.join(d, f), os.path.join(unpacked, kind), os.path.join(target, classes))
                    if kind == 'main':
                        libs.append((pkg, res))
        with open(stamp, 'w') as s:
            s.write('\n'.join(f'{p}\t{r or ""}' for p, r in libs))
    else:
        for row in open(stamp).read().splitlines():
            p, r = row.split('\t')
            libs.append((p, r or None))
    if newer(ap, [app_res, unpacked]) or newer(ap, [manifest]) or not os.path.isdir(gen):
        if os.path.isdir(gen):
            shutil.rmtree(gen)
        os.makedirs(gen)
        cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', framework,
               '-S', app_res]
        for _, r in libs:
            if r:
                cmd += ['-S', r]
        pkgs = sorted({p for p, _ in libs if p != 'com.elrerel.tik'})
        cmd += ['-J', gen, '-F', ap, '--extra-packages', ':'.join(pkgs)]
        subprocess.run(cmd, check=True)
    cfg = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={os.path.abspath(ap)}\n'
                f'android_merged_manifest={os.path.abspath(manifest)}\n'
                'android_custom_package=com.elrerel.tik\n')


main()
