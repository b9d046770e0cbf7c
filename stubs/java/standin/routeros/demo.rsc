# Seed for the RouterOS stand-in (RouterStandIn): two plans and five vouchers of two batches, one voucher used.
# Other menus keep the stand-in's defaults. Start: ... -Dexec.args="admin secret stubs/java/standin/routeros/demo.rsc"
/ip hotspot user profile
add name=default shared-users=1 rate-limit="" on-login=""
add name=1_Hour-ut:01:00:00-bt:null-kt:true-vl:00:00:00-ml:false-mt:eyJwcmljZSI6NTAwLCJsb2dUeXBlIjoiUElOIiwic2FtZSI6dHJ1ZSwicHJlZml4IjoiIiwidUxlbiI6NiwicExlbiI6NiwidU51bSI6dHJ1ZSwicE51bSI6dHJ1ZX0 shared-users=1 rate-limit=1M/2M on-login=""
add name=1_Day-ut:1d-00:00:00-bt:2048-kt:false-vl:1d-ml:true-mt:eyJwcmljZSI6MzAwMCwibG9nVHlwZSI6IlVQIiwic2FtZSI6ZmFsc2UsInByZWZpeCI6ImQiLCJ1TGVuIjo2LCJwTGVuIjo0LCJ1TnVtIjpmYWxzZSwicE51bSI6dHJ1ZX0 shared-users=2 rate-limit=2M/5M on-login=""
/ip hotspot user
add name=482913 password=482913 profile=1_Hour-ut:01:00:00-bt:null-kt:true-vl:00:00:00-ml:false-mt:eyJwcmljZSI6NTAwLCJsb2dUeXBlIjoiUElOIiwic2FtZSI6dHJ1ZSwicHJlZml4IjoiIiwidUxlbiI6NiwicExlbiI6NiwidU51bSI6dHJ1ZSwicE51bSI6dHJ1ZX0 limit-uptime=01:00:00 comment=SpaceTik-em:2026-01-05_10:00:00
add name=730155 password=730155 profile=1_Hour-ut:01:00:00-bt:null-kt:true-vl:00:00:00-ml:false-mt:eyJwcmljZSI6NTAwLCJsb2dUeXBlIjoiUElOIiwic2FtZSI6dHJ1ZSwicHJlZml4IjoiIiwidUxlbiI6NiwicExlbiI6NiwidU51bSI6dHJ1ZSwicE51bSI6dHJ1ZX0 limit-uptime=01:00:00 comment=SpaceTik-em:2026-01-05_10:00:00
add name=219764 password=219764 profile=1_Hour-ut:01:00:00-bt:null-kt:true-vl:00:00:00-ml:false-mt:eyJwcmljZSI6NTAwLCJsb2dUeXBlIjoiUElOIiwic2FtZSI6dHJ1ZSwicHJlZml4IjoiIiwidUxlbiI6NiwicExlbiI6NiwidU51bSI6dHJ1ZSwicE51bSI6dHJ1ZX0 limit-uptime=01:00:00 uptime=12m4s bytes-in=1520331 bytes-out=20481233 comment=SpaceTik-em:2026-01-05_10:00:00-da:2026-01-06_08:15:00
add name=dkqmwr password=4821 profile=1_Day-ut:1d-00:00:00-bt:2048-kt:false-vl:1d-ml:true-mt:eyJwcmljZSI6MzAwMCwibG9nVHlwZSI6IlVQIiwic2FtZSI6ZmFsc2UsInByZWZpeCI6ImQiLCJ1TGVuIjo2LCJwTGVuIjo0LCJ1TnVtIjpmYWxzZSwicE51bSI6dHJ1ZX0 limit-uptime=1d00:00:00 limit-bytes-total=2147483648 comment=SpaceTik-em:2026-01-07_18:30:00
add name=dpxtna password=9930 profile=1_Day-ut:1d-00:00:00-bt:2048-kt:false-vl:1d-ml:true-mt:eyJwcmljZSI6MzAwMCwibG9nVHlwZSI6IlVQIiwic2FtZSI6ZmFsc2UsInByZWZpeCI6ImQiLCJ1TGVuIjo2LCJwTGVuIjo0LCJ1TnVtIjpmYWxzZSwicE51bSI6dHJ1ZX0 limit-uptime=1d00:00:00 limit-bytes-total=2147483648 comment=SpaceTik-em:2026-01-07_18:30:00
