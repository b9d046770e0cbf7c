# Seed for the RouterOS stand-in (RouterStandIn): a router before the app's quick setup (no hotspot, no bridge,
# no LAN address or pool), so the app offers quick setup. Other menus keep the stand-in's defaults.
/ip hotspot
/ip hotspot profile
add name=default hotspot-address=0.0.0.0 dns-name="" html-directory=hotspot login-by=http-chap,cookie http-cookie-lifetime=3d trial-uptime-limit=30m
/interface bridge
/interface bridge port
/ip address
/ip pool
/ip dhcp-server
/ip dhcp-server network
