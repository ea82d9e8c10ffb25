#!/usr/bin/env python3
"""Compute a flat, Gradle-like ("highest requested version wins") closure of
AndroidX / Google Android dependencies from their POMs, and print <dependency>
entries for a Maven pom.

Why: AndroidX POMs are written for Gradle. Maven (nearest-wins) trips over
them: exact ranges like [2.6.2,2.6.2] that conflict, AAR deps declared without
<type>aar</type> (Maven then asks for a .jar that does not exist), and Kotlin
Multiplatform "root" modules (ui-text, lifecycle-runtime 2.8, ...) whose real
code lives in an -android / -jvm sibling that only Gradle metadata points to.

Usage: aar-closure.py [--pin g:a=v | --pin g:*=v ...] [--align g[:a1,a2]] g:a:v [g:a:v ...] > deps.xml
AndroidX-world artifacts (groups androidx.*, com.google.android.material) are
walked and emitted with a <exclusion>*:*</exclusion>; anything else (kotlin,
kotlinx, guava, tink ...) is emitted as a leaf and left to Maven's normal
transitive resolution.
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

DROP = {'org.jetbrains.kotlin:kotlin-stdlib-common'}  # metadata only; not served as a jar for Kotlin 2.x
NS = {'m': 'http://maven.apache.org/POM/4.0.0'}
REPO = os.path.expanduser(os.environ.get('M2_REPO', '~/.m2/repository'))
WALK = re.compile(r'^(androidx\.|com\.google\.android\.material$)')
# Groups whose artifacts Gradle keeps at one version (Gradle-metadata constraints);
# "group" aligns the whole group, "group:a1,a2" only those artifacts.
ALIGN = ['androidx.lifecycle', 'androidx.activity', 'androidx.fragment', 'androidx.savedstate',
         'androidx.emoji2', 'androidx.appcompat', 'androidx.arch.core', 'androidx.databinding',
         'androidx.collection', 'androidx.core:core,core-ktx', 'androidx.compose.ui',
         'androidx.compose.runtime', 'androidx.compose.foundation', 'androidx.compose.animation',
         'androidx.compose.material', 'androidx.navigation', 'androidx.room', 'androidx.paging',
         'androidx.work', 'androidx.camera', 'androidx.media3', 'androidx.datastore']


def pom_path(g, a, v):
    return f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"


def fetch_poms(gavs):
    """Download missing POMs (batch first, then one by one)."""
    missing = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not missing:
        return
    deps = ''.join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>" for g, a, v in missing)
    with tempfile.TemporaryDirectory() as d:
        with open(f"{d}/pom.xml", 'w') as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    '<groupId>tmp</groupId><artifactId>tmp</artifactId><version>1</version>'
                    f'<packaging>pom</packaging><dependencies>{deps}</dependencies></project>')
        subprocess.run(['mvn', '-q', '-B', '-f', f"{d}/pom.xml", 'dependency:resolve'],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    for g, a, v in missing:
        if not os.path.exists(pom_path(g, a, v)):
            subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom',
                            '-Dtransitive=false'], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)


def read_pom(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        return None
    root = ET.parse(p).getroot()
    pk = root.find('m:packaging', NS)
    deps = []
    for d in root.findall('m:dependencies/m:dependency', NS):
        f = lambda k: (d.find('m:' + k, NS).text.strip() if d.find('m:' + k, NS) is not None else '')
        if f('scope') in ('test', 'provided', 'system') or f('optional') == 'true':
            continue
        deps.append((f('groupId'), f('artifactId'), f('version').strip('[]()').split(',')[0]))
    return (pk.text if pk is not None else 'jar'), deps


def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ''))
        else:  # alpha < beta < rc < release
            m = re.match(r'([a-zA-Z]+)(\d*)', p)
            rank = {'alpha': -3, 'beta': -2, 'rc': -1}.get(m.group(1).lower() if m else p, -4)
            out.append((rank, int(m.group(2) or 0) if m else 0, p))
    # a release (no qualifier) sorts above its pre-releases
    return out + [(1, 0, '')]


def main(argv):
    pins, roots = {}, []
    it = iter(argv)
    for x in it:
        if x == '--drop':
            DROP.add(next(it))
        elif x == '--align':
            ALIGN.append(next(it))
        elif x == '--pin':
            ga, v = next(it).split('=')
            pins[ga] = v
        else:
            roots.append(tuple(x.split(':')[:3]))
    want = {}          # (g,a) -> version
    for g, a, v in roots:
        want[(g, a)] = v
    alias = {}         # KMP root (g,a) -> (g, a-android|a-jvm)
    info = {}
    while True:
        for ga, v in list(want.items()):
            pin = pins.get(':'.join(ga)) or pins.get(ga[0] + ':*')
            if pin:
                want[ga] = pin
        for spec in ALIGN:
            grp, _, arts = spec.partition(':')
            members = [ga for ga in want if ga[0] == grp and (not arts or ga[1] in arts.split(','))
                       and ':'.join(ga) not in pins and grp + ':*' not in pins]
            if members:
                top = max((want[ga] for ga in members), key=vkey)
                for ga in members:
                    want[ga] = top
        todo = [(g, a, v) for (g, a), v in want.items() if WALK.match(g) and (g, a, v) not in info]
        if not todo:
            break
        fetch_poms(todo)
        changed = False
        for g, a, v in todo:
            r = read_pom(g, a, v)
            info[(g, a, v)] = r
            if r is None:
                print(f"WARNING: no POM for {g}:{a}:{v}", file=sys.stderr)
                continue
            for dg, da, dv in r[1]:
                if dg == g and da in (a + '-android', a + '-jvm') and dv == v:
                    alias[(g, a)] = (dg, da)
                if (dg, da) not in want or vkey(dv) > vkey(want[(dg, da)]):
                    want[(dg, da)] = dv
                    changed = True
    # emit
    out = []
    for (g, a), v in sorted(want.items()):
        if (g, a) in alias or f"{g}:{a}" in DROP:
            continue  # the -android / -jvm sibling carries the code
        if WALK.match(g):
            r = info.get((g, a, v))
            typ = 'aar' if r and r[0] == 'aar' else 'jar'
            excl = ('<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                    '</exclusion></exclusions>')
        else:
            typ, excl = 'jar', ''
        t = f"<type>{typ}</type>" if typ != 'jar' else ''
        out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
                   f"<version>{v}</version>{t}{excl}</dependency>")
    print('\n'.join(out))
    if alias:
        print('<!-- KMP roots replaced by: ' + ', '.join(f"{a}->{b[1]}" for (g, a), b in sorted(alias.items())) + ' -->')


if __name__ == '__main__':
    main(sys.argv[1:])
