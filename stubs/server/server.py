#!/usr/bin/env python3
"""Stand-in for the app's backend server (the host that di/BaseUrlModule.kt names).

Written from the app's own calls: the Retrofit interfaces in api/*Service.kt, the URLs the app
builds itself (AssetSearchUrlBuilder.kt, DownloadFormatsBottomSheetFragment.kt, MainActivity.kt)
and the JSON names its Moshi adapters read. All state is kept in memory and loaded again from
seed.json on each start. Python 3.11 standard library only.

Usage: python3 stubs/server/server.py [--host 127.0.0.1] [--port 0] [--seed PATH]
Prints one line "listening on http://HOST:PORT", then serves until killed.

Approving an access code is what a person does outside the app:
    curl -X POST 'http://HOST:PORT/_stub/approve?code=CODE'   (optional &user=USER_ID)
    curl -X POST 'http://HOST:PORT/_stub/approve'             (the newest pending code)
GET /_stub/state shows codes, sessions, share links and the usage log (read-only).
POST /_stub/restrictions {"requires_eula": .., "requires_intended_use": ..} sets the customer's
restrictions, as the customer's administrator does outside the app.
Media under /media/ and /share/ need no token (they stand in for signed links that players, custom
tabs and share recipients open without the app's headers).
POST /_stub/outage {"down": true|false} makes the server answer 503 to everything but /_stub/
until it is back up, as a server outage does.
"""
import argparse
import io
import json
import os
import re
import secrets
import struct
import sys
import threading
import zipfile
import zlib
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, urlencode, urlsplit

SEED_DEFAULT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json")
CODE_ALPHABET = "ABCDEFGHJKMNPQRSTUVWXYZ23456789"

class ApiError(Exception):
    """An error answered with the body model/ErrorResponse.kt reads."""

    def __init__(self, status, code, message, **args):
        super().__init__(message)
        self.status, self.code, self.message = status, code, message
        self.args_map = {k: str(v) for k, v in args.items()}

    def body(self):
        return {"status_code": self.status, "message": self.message,
                "trace_id": secrets.randbits(48),
                "error_codes": [{"code": self.code, "args": self.args_map}]}

def now():
    return datetime.now(timezone.utc)

def iso(dt):
    return dt.strftime("%Y-%m-%dT%H:%M:%SZ")

# ---- generated media -----------------------------------------------------------------------

def png(color, size=96):
    """A solid-colour RGB PNG."""
    rgb = bytes.fromhex(color.lstrip("#"))
    raw = (b"\x00" + rgb * size) * size

    def chunk(kind, data):
        return (struct.pack(">I", len(data)) + kind + data
                + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))

def pdf(title):
    """A one-page PDF showing the title."""
    text = title.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    stream = ("BT /F1 20 Tf 60 720 Td (%s) Tj ET" % text).encode("latin-1", "replace")
    objs = [b"<< /Type /Catalog /Pages 2 0 R >>",
            b"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            b"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
            b" /Resources << /Font << /F1 5 0 R >> >> >>",
            b"<< /Length %d >>\nstream\n" % len(stream) + stream + b"\nendstream",
            b"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
    out, offsets = b"%PDF-1.4\n", []
    for i, obj in enumerate(objs, 1):
        offsets.append(len(out))
        out += b"%d 0 obj\n" % i + obj + b"\nendobj\n"
    xref = len(out)
    out += b"xref\n0 %d\n0000000000 65535 f \n" % (len(objs) + 1)
    out += b"".join(b"%010d 00000 n \n" % o for o in offsets)
    return out + b"trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objs) + 1, xref)

def mp3(frames=38):
    """About a second of silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, mono)."""
    return (b"\xff\xfb\x90\xc4" + b"\x00" * 413) * frames

def mpeg_ts(packets=8):
    """MPEG transport stream of null packets."""
    return (b"\x47\x1f\xff\x10" + b"\xff" * 184) * packets

def m3u8():
    return ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n"
            "#EXTINF:1.0,\nsegment0.ts\n#EXT-X-ENDLIST\n").encode()

def zip_file(name):
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, "w") as z:
        z.writestr("README.txt", "Contents of %s\n" % name)
    return buf.getvalue()

def file_bytes(mime, asset, filename):
    """The bytes of a file of the given type for the asset."""
    makers = {"image/png": lambda: png(asset["color"], 256), "application/pdf": lambda: pdf(filename),
              "audio/mpeg": mp3, "video/mp2t": mpeg_ts, "application/zip": lambda: zip_file(filename)}
    return makers.get(mime, lambda: ("%s\n" % filename).encode())()

# ---- state ---------------------------------------------------------------------------------

class State:
    def __init__(self, seed):
        self.lock = threading.RLock()
        self.seed = seed
        self.users = {u["id"]: u for u in seed["users"]}
        self.assets = {a["id"]: a for a in seed["assets"]}
        self.collections = {c["id"]: c for c in seed["collections"]}
        self.categories, self.top_categories = {}, []
        self._add_categories(seed["categories"], None)
        self.facets = seed["facets"]
        self.codes = {}     # access code -> {device_id, expires, user_id (once approved)}
        self.tokens = {}    # auth token -> user id
        self.shares = {}    # share token -> asset id
        self.usage = []     # downloads and shares with their intended use
        self.next_collection = 1
        self.down = False   # an outage: everything but /_stub/ answers 503

    def _add_categories(self, nodes, parent):
        for node in nodes:
            path = node["title"] if parent is None else parent["path"] + "/" + node["title"]
            cat = {"id": node["id"], "title": node["title"], "path": path, "parent": parent,
                   "children": []}
            self.categories[cat["id"]] = cat
            (parent["children"] if parent else self.top_categories).append(cat)
            self._add_categories(node.get("children", []), cat)

    def category_ids_under(self, cat):
        ids = {cat["id"]}
        for child in cat["children"]:
            ids |= self.category_ids_under(child)
        return ids

    def asset(self, asset_id):
        asset = self.assets.get(asset_id)
        if asset is None:
            raise ApiError(404, "ASSET_NOT_FOUND", "No asset with id %s" % asset_id, id=asset_id)
        return asset

    def collection(self, collection_id):
        col = self.collections.get(collection_id)
        if col is None:
            raise ApiError(404, "COLLECTION_NOT_FOUND", "No collection with id %s" % collection_id,
                           id=collection_id)
        return col

    def formats(self, asset):
        """The asset's download formats, in the order its seed lists the keys."""
        result = []
        for key in asset.get("download_formats", []):
            spec = self.seed["download_formats"][key]
            stem, dot, ext = asset["filename"].rpartition(".")
            if key == "ORIGINAL":
                filename, mime = asset["filename"], asset["mime_type"]
            else:
                filename, mime = (stem or ext) + "-web" + spec["extension"], spec["mime_type"]
            result.append({"display_name": spec["display_name"], "filename": filename,
                           "mime_type": mime, "key": key})
        return result

    def intended_use(self, value_id, details):
        """Checks the intended use the app sends; returns what is recorded with the usage."""
        value = {v["id"]: v for v in self.seed["intended_use_values"]}.get(value_id or "")
        if value is None and not self.seed["restrictions"]["requires_intended_use"]:
            return None  # not asked for: none given, or a stale saved value, is ignored
        if not value_id:
            raise ApiError(400, "INTENDED_USE_REQUIRED", "An intended use is required")
        if value is None:
            raise ApiError(400, "INTENDED_USE_INVALID", "Unknown intended use %s" % value_id,
                           intended_use_value=value_id)
        return {"id": value_id, "details": details if value["supports_details"] else None}

# ---- JSON shapes, as the app's adapters read them ------------------------------------------

def preview_map(base, asset):
    return {"600px": "%s/media/%s/preview.png" % (base, quote(asset["id"]))}

def user_json(state, user):
    return {"id": user["id"], "email": user["email"], "first_name": user["first_name"],
            "last_name": user["last_name"], "permissions": user["permissions"],
            "widen_user": user.get("staff", False), "customer_name": state.seed["customer"]["name"]}

def collection_json(state, base, col):
    first = next((state.assets[a] for a in col["assets"] if a in state.assets), None)
    return {"id": col["id"], "title": col["title"], "description": col.get("description"),
            "type": col["type"], "image_previews": preview_map(base, first) if first else None}

def search_asset_json(state, base, asset):
    return {"id": asset["id"], "filename": asset["filename"], "image_previews": preview_map(base, asset),
            "share_link_enabled": asset["share_link_enabled"],
            "download_enabled": bool(asset.get("download_formats"))}

def asset_json(state, base, asset):
    media = "%s/media/%s" % (base, quote(asset["id"]))
    kind = asset["file_type"]
    formats = state.formats(asset)
    return {"id": asset["id"], "added_date": asset["added_date"],
            "expiration_date": asset.get("expiration_date"), "file_type": kind,
            "filename": asset["filename"], "metadata": asset["metadata"],
            "release_date": asset.get("release_date"),
            "audio_previews": {"mp3": media + "/audio.mp3"} if kind == "AUDIO" else None,
            "document_previews": {"pdf": media + "/document.pdf"} if kind == "DOCUMENT" else None,
            "image_previews": preview_map(base, asset),
            "video_previews": {"hls": media + "/video.m3u8"} if kind == "VIDEO" else None,
            "share_link_enabled": asset["share_link_enabled"],
            "download_formats": formats or None,
            "collections": [collection_json(state, base, c) for c in state.collections.values()
                            if asset["id"] in c["assets"]]}

# ---- search --------------------------------------------------------------------------------

def facet_param(facet):
    """The query key AssetSearchUrlBuilder.kt builds for a facet."""
    return ("filter-" if facet["type"] == "FILE_TYPE" else "filter-metadata-") + facet["key"]

def facet_values(facet, asset):
    if facet["type"] == "FILE_TYPE":
        return [asset["file_type"]]
    return next((m["values"] for m in asset["metadata"] if m["display_name"] == facet["field"]), [])

def paging(q):
    try:
        offset = int(q.get("offset", ["0"])[0])
        limit = int(q.get("limit", ["20"])[0])
    except ValueError:
        raise ApiError(400, "INVALID_PARAMETER", "offset and limit must be integers")
    if offset < 0 or limit < 1:
        raise ApiError(400, "INVALID_PARAMETER", "offset must be >= 0 and limit >= 1")
    return offset, min(limit, 100)

def search_assets(state, base, q):
    text = q.get("query", [""])[0].strip()
    offset, limit = paging(q)
    scope, explained = [], []
    if text:
        words = text.casefold().split()
        explained.append("\u201c%s\u201d" % text)

        def haystack(a):
            parts = [a["filename"], a["file_type"]] + [v for m in a["metadata"] for v in m["values"]]
            return " ".join(parts).casefold()
        scope.append(lambda a: all(w in haystack(a) for w in words))
    if q.get("filter-asset"):
        wanted = set(q["filter-asset"])
        scope.append(lambda a: a["id"] in wanted)
        explained.append("%d selected" % len(wanted))
    for cat_id in q.get("filter-category", []):
        cat = state.categories.get(cat_id)
        if cat is None:
            raise ApiError(404, "CATEGORY_NOT_FOUND", "No category with id %s" % cat_id, id=cat_id)
        under = state.category_ids_under(cat)
        scope.append(lambda a, under=under: bool(under & set(a.get("categories", []))))
        explained.append("in " + cat["path"].replace("/", " \u203a "))
    for col_id in q.get("filter-collection", []):
        col = state.collection(col_id)
        scope.append(lambda a, col=col: a["id"] in col["assets"])
        explained.append("in collection \u201c%s\u201d" % col["title"])
    chosen = {f["key"]: q.get(facet_param(f), []) for f in state.facets}

    def passes(a, skip=None):
        return all(not vals or set(vals) & set(facet_values(f, a))
                   for f in state.facets if f["key"] != skip for vals in [chosen[f["key"]]])
    base_set = [a for a in state.assets.values() if all(p(a) for p in scope)]
    results = sorted((a for a in base_set if passes(a)), key=lambda a: a["added_date"], reverse=True)
    facets_out = []
    for f in state.facets:
        counts = {}
        for a in base_set:
            if passes(a, skip=f["key"]):
                for v in facet_values(f, a):
                    counts[v] = counts.get(v, 0) + 1
        for v in chosen[f["key"]]:
            counts.setdefault(v, 0)
        if counts:
            facets_out.append({"key": f["key"], "type": f["type"], "display_name": f["display_name"],
                               "values": [{"count": c, "value": v, "is_applied": v in chosen[f["key"]]}
                                          for v, c in sorted(counts.items(), key=lambda i: (-i[1], i[0]))]})
        if chosen[f["key"]]:
            explained.append("%s: %s" % (f["display_name"], ", ".join(chosen[f["key"]])))
    return {"assets": [search_asset_json(state, base, a) for a in results[offset:offset + limit]],
            "facets": facets_out, "facets_applied_count": sum(len(v) for v in chosen.values()),
            "limit": limit, "offset": offset, "query": text or None,
            "query_explained": ", ".join(explained), "total_count": len(results)}

# ---- HTTP ----------------------------------------------------------------------------------

ROUTES = []

def route(method, pattern, public=False):
    def register(fn):
        ROUTES.append((method, re.compile(pattern), fn, public))
        return fn
    return register

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    state = None  # set in main

    def dispatch(self, method):
        url = urlsplit(self.path)
        path = re.sub("/+", "/", url.path)  # "$baseUrl/users/.." doubles a slash if baseUrl ends in /
        self.q = parse_qs(url.query, keep_blank_values=True)
        length = int(self.headers.get("Content-Length") or 0)
        self.raw = self.rfile.read(length) if length else b""
        self.base = "http://" + (self.headers.get("Host") or "%s:%d" % self.server.server_address[:2])
        try:
            with self.state.lock:
                matches = [(m, rx.fullmatch(path), fn, public) for m, rx, fn, public in ROUTES]
                matches = [x for x in matches if x[1]]
                public = any(x[3] for x in matches) or path.startswith(("/_stub/", "/media/", "/share/"))
                if self.state.down and not path.startswith("/_stub/"):
                    raise ApiError(503, "SERVICE_UNAVAILABLE", "The server is down for a moment")
                self.user = None if public else self.authenticate()
                for m, match, fn, _ in matches:
                    if m == method:
                        return fn(self, *match.groups())
                if matches:
                    raise ApiError(405, "METHOD_NOT_ALLOWED", "%s is not allowed here" % method)
                raise ApiError(404, "NOT_FOUND", "No such resource: %s" % path)
        except ApiError as e:
            self.send_json(e.status, e.body())

    def authenticate(self):
        header = self.headers.get("Authorization", "")
        token = header[7:].strip() if header.startswith("Bearer ") else ""
        user_id = self.state.tokens.get(token)
        if user_id is None:
            raise ApiError(401, "UNAUTHORIZED", "Missing or ended auth token")
        self.token = token
        return self.state.users[user_id]

    def require(self, permission):
        if not self.user["permissions"].get(permission):
            raise ApiError(403, "FORBIDDEN", "The user lacks %s" % permission, permission=permission)

    def body_json(self, *required):
        try:
            body = json.loads(self.raw or b"null")
        except ValueError:
            raise ApiError(400, "INVALID_JSON", "The request body is not JSON")
        if not isinstance(body, dict):
            raise ApiError(400, "INVALID_JSON", "The request body must be a JSON object")
        for name in required:
            if body.get(name) is None:
                raise ApiError(400, "MISSING_FIELD", "%s is required" % name, field=name)
        return body

    def send(self, status, data=b"", content_type="application/json; charset=utf-8", headers=()):
        self.send_response(status)
        if status != 204:
            self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        for name, value in headers:
            self.send_header(name, value)
        self.end_headers()
        self.wfile.write(data)

    def send_json(self, status, obj):
        self.send(status, json.dumps(obj).encode())

    def log_message(self, fmt, *args):
        sys.stderr.write("%s %s\n" % (self.log_date_time_string(), fmt % args))

for _method in ("GET", "POST", "PUT", "PATCH", "DELETE"):
    setattr(Handler, "do_" + _method, lambda self, m=_method: self.dispatch(m))

# -- auth: api/AuthService.kt

@route("PUT", "/auth/access-code", public=True)
def access_code(h):
    device_id = h.body_json("device_id")["device_id"]
    st = h.state
    for code in [c for c, v in st.codes.items() if v["device_id"] == device_id]:
        del st.codes[code]  # a new code replaces the device's earlier one
    code = "".join(secrets.choice(CODE_ALPHABET) for _ in range(6))
    seconds = int(st.seed.get("access_code_valid_seconds", 900))
    expires = now() + timedelta(seconds=seconds)
    st.codes[code] = {"device_id": device_id, "expires": expires, "user_id": None, "issued": now()}
    h.send_json(200, {"access_code": code, "valid_until": iso(expires), "valid_for_seconds": seconds})

@route("PUT", "/auth/auth-token", public=True)
def auth_token(h):
    body = h.body_json("device_id", "access_code")
    code = str(body["access_code"]).strip().upper()
    entry = h.state.codes.get(code)
    if entry is None or entry["device_id"] != body["device_id"]:
        raise ApiError(404, "ACCESS_CODE_NOT_FOUND", "No such access code for this device", access_code=code)
    if entry["expires"] <= now():
        raise ApiError(410, "ACCESS_CODE_EXPIRED", "The access code has expired", access_code=code)
    if entry["user_id"] is None:
        # Not 401: the app polls this while waiting, and a 401 would log it out.
        raise ApiError(403, "ACCESS_CODE_NOT_APPROVED", "The access code is not approved yet",
                       access_code=code)
    del h.state.codes[code]  # a code gives one token
    token = secrets.token_urlsafe(24)
    h.state.tokens[token] = entry["user_id"]
    h.send_json(200, {"auth_token": token})

@route("POST", "/auth/logout")
def logout(h):
    del h.state.tokens[h.token]
    h.send(204)

@route("POST", "/_stub/outage", public=True)
def outage(h):
    h.state.down = bool(h.body_json("down")["down"])
    h.send_json(200, {"down": h.state.down})

@route("POST", "/_stub/approve", public=True)
def approve(h):
    st = h.state
    code = h.q.get("code", [""])[0].strip().upper()
    user_id = h.q.get("user", [st.seed["users"][0]["id"]])[0]
    if user_id not in st.users:
        raise ApiError(404, "USER_NOT_FOUND", "No user with id %s" % user_id, id=user_id)
    if not code:
        pending = [(v["issued"], c) for c, v in st.codes.items() if v["user_id"] is None and v["expires"] > now()]
        if not pending:
            raise ApiError(404, "ACCESS_CODE_NOT_FOUND", "No pending access code")
        code = max(pending)[1]
    entry = st.codes.get(code)
    if entry is None:
        raise ApiError(404, "ACCESS_CODE_NOT_FOUND", "No such access code", access_code=code)
    if entry["expires"] <= now():
        raise ApiError(410, "ACCESS_CODE_EXPIRED", "The access code has expired", access_code=code)
    entry["user_id"] = user_id
    h.send_json(200, {"approved": code, "user_id": user_id})

@route("GET", "/_stub/state", public=True)
def stub_state(h):
    st = h.state
    h.send_json(200, {
        "access_codes": [{"access_code": c, "device_id": v["device_id"], "valid_until": iso(v["expires"]),
                          "approved_for": v["user_id"]} for c, v in st.codes.items()],
        "sessions": [{"user_id": u, "token_tail": t[-4:]} for t, u in st.tokens.items()],
        "collections": {c["id"]: c["assets"] for c in st.collections.values()},
        "share_links": st.shares, "usage": st.usage})

@route("POST", "/_stub/restrictions", public=True)
def set_restrictions(h):
    body = h.body_json("requires_eula", "requires_intended_use")
    h.state.seed["restrictions"] = {k: bool(body[k]) for k in ("requires_eula", "requires_intended_use")}
    h.send_json(200, h.state.seed["restrictions"])

# -- user and customer: api/UserService.kt, api/CustomerService.kt, MainActivity.kt

@route("GET", "/user")
def current_user(h):
    h.send_json(200, user_json(h.state, h.user))

@route("GET", "/users/([^/]+)/avatar")
def avatar(h, user_id):
    user = h.state.users.get(user_id)
    if user is None or not user.get("avatar_color"):
        raise ApiError(404, "AVATAR_NOT_FOUND", "No avatar for user %s" % user_id, id=user_id)
    h.send(200, png(user["avatar_color"], 64), "image/png")

@route("GET", "/customer/logo")
def logo(h):
    h.send(200, png(h.state.seed["customer"]["logo_color"], 64), "image/png")

@route("GET", "/customer/asset-usage/intended-use")
def intended_use_values(h):
    h.send_json(200, {"values": [{"id": v["id"], "display_name": v["display_name"],
                                  "supports_details": v["supports_details"]}
                                 for v in h.state.seed["intended_use_values"]]})

@route("GET", "/customer/asset-usage/restrictions")
def restrictions(h):
    r = h.state.seed["restrictions"]
    h.send_json(200, {"requires_eula": r["requires_eula"], "requires_intended_use": r["requires_intended_use"]})

@route("GET", "/customer/asset-usage/eula")
def eula(h):
    h.send_json(200, {"id": h.state.seed["eula"]["id"], "text_html": h.state.seed["eula"]["text_html"]})

# -- dashboard and categories: api/DashboardService.kt, api/CategoriesService.kt

@route("GET", "/dashboard/cards")
def dashboard_cards(h):
    st = h.state
    h.send_json(200, {"cards": [{"action_type": c["action_type"], "title": c["title"],
                                 "search_parameters": c["search_parameters"],
                                 "image_previews": preview_map(h.base, st.asset(c["image_asset"]))}
                                for c in st.seed["dashboard_cards"]]})

@route("GET", "/categories")
def categories(h):
    h.require("can_access_categories")
    st = h.state
    path = h.q.get("path", [""])[0]
    if path:
        parent = next((c for c in st.categories.values() if c["path"] == path), None)
        if parent is None:
            raise ApiError(404, "CATEGORY_NOT_FOUND", "No category at path %s" % path, path=path)
        children = parent["children"]
    else:
        children = st.top_categories
    h.send_json(200, {"categories": [{"id": c["id"], "title": c["title"], "path": c["path"],
                                      "has_subcategories": bool(c["children"])} for c in children]})

# -- collections: api/CollectionsService.kt

@route("GET", "/collections/search")
def collections_search(h):
    h.require("can_access_collections")
    st = h.state
    editable_only = h.q.get("filter-editable", ["false"])[0].lower() == "true"
    query = h.q.get("query", [None])[0]
    offset, limit = paging(h.q)
    found = [c for c in st.collections.values()
             if (c["editable"] or not editable_only)
             and (not query or query.casefold() in (c["title"] + " " + (c.get("description") or "")).casefold())]
    h.send_json(200, {"total_count": len(found), "limit": limit, "offset": offset, "query": query,
                      "collections": [collection_json(st, h.base, c) for c in found[offset:offset + limit]]})

def checked_asset_ids(st, ids, field):
    if not isinstance(ids, list) or not all(isinstance(i, str) for i in ids):
        raise ApiError(400, "INVALID_FIELD", "%s must be a list of asset ids" % field, field=field)
    for asset_id in ids:
        st.asset(asset_id)
    return ids

@route("POST", "/collections")
def create_collection(h):
    h.require("can_access_collections")
    st = h.state
    body = h.body_json("title")
    title = str(body["title"]).strip()
    if not title:
        raise ApiError(400, "INVALID_FIELD", "title must not be empty", field="title")
    ids = checked_asset_ids(st, body.get("add_assets", []), "add_assets")
    col_id = "col-new-%d" % st.next_collection
    st.next_collection += 1
    col = {"id": col_id, "title": title, "description": None, "type": "PRIVATE", "editable": True,
           "assets": list(dict.fromkeys(ids))}
    st.collections = {col_id: col, **st.collections}  # newest first
    h.send_json(201, collection_json(st, h.base, col))

@route("PATCH", "/collections/([^/]+)/assets")
def update_collection_assets(h, col_id):
    h.require("can_access_collections")
    st = h.state
    col = st.collection(col_id)
    if not col["editable"]:
        raise ApiError(403, "COLLECTION_NOT_EDITABLE", "Collection %s cannot be edited" % col_id, id=col_id)
    body = h.body_json()
    add = checked_asset_ids(st, body.get("add_assets", []), "add_assets")
    remove = checked_asset_ids(st, body.get("remove_assets", []), "remove_assets")
    removed = [a for a in dict.fromkeys(remove) if a in col["assets"]]
    col["assets"] = [a for a in col["assets"] if a not in removed]
    added = [a for a in dict.fromkeys(add) if a not in col["assets"]]
    col["assets"].extend(added)
    h.send_json(200, {"assets_added_count": len(added), "assets_removed_count": len(removed)})

# -- assets: api/AssetsService.kt, AssetSearchUrlBuilder.kt, DownloadFormatsBottomSheetFragment.kt

@route("GET", "/assets/search")
def assets_search(h):
    h.send_json(200, search_assets(h.state, h.base, h.q))

@route("POST", "/assets/download-links")
def download_links(h):
    st = h.state
    body = h.body_json("assets_to_download")
    use = st.intended_use(body.get("intended_use_value"), body.get("intended_use_details"))
    links = []
    for asset_id in checked_asset_ids(st, body["assets_to_download"], "assets_to_download"):
        formats = st.formats(st.asset(asset_id))
        if not formats:
            raise ApiError(403, "DOWNLOAD_NOT_ALLOWED", "Asset %s cannot be downloaded" % asset_id, id=asset_id)
        fmt = next((f for f in formats if f["key"] == "ORIGINAL"), formats[0])
        params = {}
        if use:
            params["intended-use-value"] = use["id"]
            if use["details"] is not None:
                params["intended-use-details"] = use["details"]
        uri = "%s/assets/%s/download/%s" % (h.base, quote(asset_id), fmt["key"])
        links.append({"filename": fmt["filename"], "id": asset_id, "mime_type": fmt["mime_type"],
                      "uri": uri + ("?" + urlencode(params) if params else "")})
    h.send_json(200, {"download_links": links})

@route("POST", "/assets/share-links")
def share_links(h):
    st = h.state
    body = h.body_json("assets_to_share")
    use = st.intended_use(body.get("intended_use_value"), body.get("intended_use_details"))
    ids = checked_asset_ids(st, body["assets_to_share"], "assets_to_share")
    for asset_id in ids:
        if not st.asset(asset_id)["share_link_enabled"]:
            raise ApiError(403, "SHARE_NOT_ALLOWED", "Asset %s cannot be shared" % asset_id, id=asset_id)
    links = []
    for asset_id in ids:
        token = secrets.token_urlsafe(12)
        st.shares[token] = asset_id
        st.usage.append({"action": "share", "asset": asset_id, "user": h.user["id"], "intended_use": use})
        links.append({"id": asset_id, "filename": st.assets[asset_id]["filename"],
                      "share_link": "%s/share/%s" % (h.base, token)})
    h.send_json(200, {"share_links": links})

@route("GET", "/assets/([^/]+)/download/([^/]+)")
def download(h, asset_id, key):
    st = h.state
    asset = st.asset(asset_id)
    fmt = next((f for f in st.formats(asset) if f["key"] == key), None)
    if fmt is None:
        raise ApiError(404, "DOWNLOAD_FORMAT_NOT_FOUND", "Asset %s has no format %s" % (asset_id, key),
                       id=asset_id, key=key)
    use = st.intended_use(h.q.get("intended-use-value", [None])[0], h.q.get("intended-use-details", [None])[0])
    st.usage.append({"action": "download", "asset": asset_id, "format": key, "user": h.user["id"],
                     "intended_use": use})
    h.send(200, file_bytes(fmt["mime_type"], asset, fmt["filename"]), fmt["mime_type"],
           [("Content-Disposition", 'attachment; filename="%s"' % fmt["filename"])])

@route("GET", "/assets/([^/]+)")
def get_asset(h, asset_id):
    h.send_json(200, asset_json(h.state, h.base, h.state.asset(asset_id)))

# -- media the previews point at, and share links (no token: opened outside the app's client)

@route("GET", "/media/([^/]+)/(preview.png|audio.mp3|document.pdf|video.m3u8|segment0.ts)", public=True)
def media(h, asset_id, name):
    asset = h.state.asset(asset_id)
    kinds = {"audio.mp3": "AUDIO", "document.pdf": "DOCUMENT", "video.m3u8": "VIDEO", "segment0.ts": "VIDEO"}
    if name in kinds and asset["file_type"] != kinds[name]:
        raise ApiError(404, "NOT_FOUND", "Asset %s has no %s" % (asset_id, name))
    data, mime = {"preview.png": (lambda: png(asset["color"]), "image/png"),
                  "audio.mp3": (mp3, "audio/mpeg"),
                  "document.pdf": (lambda: pdf(asset["filename"]), "application/pdf"),
                  "video.m3u8": (m3u8, "application/vnd.apple.mpegurl"),
                  "segment0.ts": (mpeg_ts, "video/mp2t")}[name]
    h.send(200, data(), mime)

@route("GET", "/share/([^/]+)", public=True)
def shared_file(h, token):
    asset_id = h.state.shares.get(token)
    if asset_id is None:
        raise ApiError(404, "SHARE_LINK_NOT_FOUND", "No such share link")
    asset = h.state.assets[asset_id]
    h.send(200, file_bytes(asset["mime_type"], asset, asset["filename"]), asset["mime_type"],
           [("Content-Disposition", 'inline; filename="%s"' % asset["filename"])])

def main():
    parser = argparse.ArgumentParser(description="Stand-in for the app's server")
    parser.add_argument("--host", default="127.0.0.1")
    parser.add_argument("--port", type=int, default=0)
    parser.add_argument("--seed", default=SEED_DEFAULT)
    args = parser.parse_args()
    with open(args.seed, encoding="utf-8") as f:
        Handler.state = State(json.load(f))
    server = ThreadingHTTPServer((args.host, args.port), Handler)
    server.daemon_threads = True
    host, port = server.server_address[:2]
    print("listening on http://%s:%d" % (host, port), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass

if __name__ == "__main__":
    main()
