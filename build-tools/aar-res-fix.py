#!/usr/bin/env python3
"""Rewrite AAR res/ dirs (made for aapt2) so that Debian's aapt (v1) accepts them.

usage: aar-res-fix.py SRC_RES DEST_RES     (DEST_RES is recreated)

aapt2-only constructs handled:
  <id name="x"/>                    -> <item type="id" name="x"/>
  <macro name="m">v</macro>         -> dropped; every @macro/m in the library's XML replaced by v
  duplicate <attr> in one <declare-styleable> -> later copies dropped
  <public>/<public-group>/<staging-public-group>/<overlayable> -> dropped
  <attr format=".." name="android:x"/>  -> format dropped (aapt: "already defined")
  <dimen name="x">30%</dimen>          -> <item type="dimen" format="fraction">
  "@id/x" in non-values XML           -> "@+id/x" (aapt2 allows forward references)
"""
import os, re, shutil, sys

src, dst = sys.argv[1], sys.argv[2]
shutil.rmtree(dst, ignore_errors=True)
shutil.copytree(src, dst)

ID_RE = re.compile(r'<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)')
FRACTION_DIMEN_RE = re.compile(r'<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>')
MACRO_RE = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
DROP_RE = re.compile(r'<(public-group|staging-public-group|staging-public-group-final|overlayable)\b.*?</\1>\s*'
                     r'|<public\s[^>]*/>\s*', re.S)
STYLEABLE_RE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR_RE = re.compile(r'<attr\s[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)\s*', re.S)
# <attr format="dimension" name="android:x"/>: aapt2 ignores the format, aapt says "already defined"
ATTR_TAG_RE = re.compile(r'<attr\s[^>]*>')


def strip_android_format(m):
    t = m.group(0)
    return re.sub(r'\s+format="[^"]*"', '', t) if 'name="android:' in t else t

macros = {}
files = []
for root, _, names in os.walk(dst):
    for n in names:
        if n.endswith('.xml'):
            files.append(os.path.join(root, n))

# pass 1: collect macros
for f in files:
    if os.path.basename(os.path.dirname(f)).startswith('values'):
        s = open(f, encoding='utf-8').read()
        for name, val in MACRO_RE.findall(s):
            macros[name] = val.strip()


def dedupe(m):
    seen, out = set(), []
    pos = 0
    body = m.group(2)
    for am in ATTR_RE.finditer(body):
        out.append(body[pos:am.start()])
        if am.group(1) not in seen:
            seen.add(am.group(1))
            out.append(am.group(0))
        pos = am.end()
    out.append(body[pos:])
    return m.group(1) + ''.join(out) + m.group(3)


def expand(s):
    for _ in range(5):  # macros may point at macros
        n = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        if n == s:
            break
        s = n
    return s


for f in files:
    s = open(f, encoding='utf-8').read()
    o = s
    if os.path.basename(os.path.dirname(f)).startswith('values'):
        s = ID_RE.sub(r'<item type="id" name="\1"/>', s)
        s = FRACTION_DIMEN_RE.sub(r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        s = MACRO_RE.sub('', s)
        s = DROP_RE.sub('', s)
        s = ATTR_TAG_RE.sub(strip_android_format, s)
        s = STYLEABLE_RE.sub(dedupe, s)
    else:
        # aapt resolves @id/x only after some file declared @+id/x; aapt2 allows forward refs
        s = re.sub(r'"@id/', '"@+id/', s)
    if '@macro/' in s:
        s = expand(s)
    if s != o:
        open(f, 'w', encoding='utf-8').write(s)
