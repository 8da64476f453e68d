#!/usr/bin/env python3
"""Writes the view-binding classes the Android build would generate: one <Layout>Binding per layout in
../src/main/res/layout (package com.ixrevan.sns.databinding), with a field per view that has an id, an
included layout's binding for an <include> with an id, and inflate/bind as the screens call them.
A layout whose binding class is written by hand under src/main/java is left to that class."""
import os, re, sys
import xml.etree.ElementTree as ET

ANDROID = '{http://schemas.android.com/apk/res/android}'
PKG = 'com.ixrevan.sns.databinding'
root_dir, out_dir = sys.argv[1], sys.argv[2]
layouts = os.path.join(root_dir, 'src/main/res/layout')
hand = os.path.join(root_dir, 'src/main/java', *PKG.split('.'))
written = set()
for h in os.listdir(hand) if os.path.isdir(hand) else []:
    written.update(re.findall(r'class\s+(\w+Binding)\b', open(os.path.join(hand, h)).read()))

def camel(name, upper):
    parts = [p for p in name.split('_') if p]
    s = ''.join(p[0].upper() + p[1:] for p in parts)
    return s if upper else s[0].lower() + s[1:]

left_out = set(open(os.path.join(root_dir, 'app/left-out.txt')).read().split())

def own_class_exists(name):
    # the project's own views are typed by their class once one is built, plain View before that
    pkg, simple = name.rsplit('.', 1)
    for base in ('src/main/java', 'stubs'):
        d = os.path.join(root_dir, base, *pkg.split('.'))
        for f in os.listdir(d) if os.path.isdir(d) else []:
            rel = os.path.relpath(os.path.join(d, f), os.path.join(root_dir, 'src/main/java'))
            if f.endswith(('.kt', '.java')) and rel not in left_out and \
                    re.search(r'class\s+' + simple + r'\b', open(os.path.join(d, f)).read()):
                return True
    return False

def view_type(el):
    tag = el.tag
    if tag == 'view':
        return el.get('class')
    if tag.startswith('com.ixrevan.') and not own_class_exists(tag):
        return 'android.view.View'
    if '.' in tag:
        return tag
    if tag in ('View', 'ViewStub', 'SurfaceView', 'TextureView', 'ViewGroup'):
        return 'android.view.' + tag
    if tag == 'WebView':
        return 'android.webkit.WebView'
    return 'android.widget.' + tag

def fields(el, acc):
    for child in el:
        vid = (child.get(ANDROID + 'id') or '')
        if child.tag == 'include':
            if vid.startswith('@+id/') or vid.startswith('@id/'):
                inc = child.get('layout').split('/')[-1]
                acc.append((camel(vid.split('/')[-1], False), PKG + '.' + camel(inc, True) + 'Binding', vid.split('/')[-1], True))
            continue
        if child.tag in ('requestFocus', 'tag'):
            continue
        if vid.startswith('@+id/') or vid.startswith('@id/'):
            acc.append((camel(vid.split('/')[-1], False), view_type(child), vid.split('/')[-1], False))
        fields(child, acc)

out_pkg = os.path.join(out_dir, *PKG.split('.'))
import shutil
shutil.rmtree(out_pkg, ignore_errors=True)
os.makedirs(out_pkg)
for f in sorted(os.listdir(layouts)) if os.path.isdir(layouts) else []:
    if not f.endswith('.xml'):
        continue
    name = camel(f[:-4], True) + 'Binding'
    if name in written:
        continue
    top = ET.parse(os.path.join(layouts, f)).getroot()
    merge = top.tag == 'merge'
    root_type = 'android.view.View' if merge else view_type(top)
    acc = []
    rid = top.get(ANDROID + 'id') or ''
    fields(top, acc)
    seen, uniq = set(), []
    for fl in acc:
        if fl[0] not in seen:
            seen.add(fl[0]); uniq.append(fl)
    lines = [f'package {PKG};', '', '/** View binding of res/layout/{}, as the Android build generates it. */'.format(f),
             f'public final class {name} implements androidx.viewbinding.ViewBinding {{',
             f'    private final {root_type} rootView;']
    lines += [f'    public final {t} {n};' for n, t, _, _ in uniq]
    params = ', '.join([f'{root_type} rootView'] + [f'{t} {n}' for n, t, _, _ in uniq])
    lines += [f'    private {name}({params}) {{', '        this.rootView = rootView;']
    lines += [f'        this.{n} = {n};' for n, _, _, _ in uniq]
    lines += ['    }', '', f'    @Override public {root_type} getRoot() {{ return rootView; }}', '']
    layout_ref = 'com.ixrevan.sns.R.layout.' + f[:-4]
    if merge:
        lines += [f'    public static {name} inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {{',
                  f'        inflater.inflate({layout_ref}, parent);', '        return bind(parent);', '    }', '']
    else:
        lines += [f'    public static {name} inflate(android.view.LayoutInflater inflater) {{ return inflate(inflater, null, false); }}', '',
                  f'    public static {name} inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {{',
                  f'        android.view.View root = inflater.inflate({layout_ref}, parent, false);',
                  '        if (attachToParent) parent.addView(root);', '        return bind(root);', '    }', '']
    args = []
    for n, t, vid, inc in uniq:
        look = f'rootView.findViewById(com.ixrevan.sns.R.id.{vid})'
        if rid.endswith('/' + vid) and not merge:
            look = 'rootView'
        args.append(f'{t}.bind({look})' if inc else f'({t}) {look}')
    lines += [f'    public static {name} bind(android.view.View rootView) {{',
              f'        return new {name}(({root_type}) rootView' + ''.join(', ' + a for a in args) + ');', '    }', '}', '']
    with open(os.path.join(out_dir, *PKG.split('.'), name + '.java'), 'w') as o:
        o.write('\n'.join(lines))
