/*
 * Handles clicks on the voucher screen, with the action byte fixed at construction selecting the
 * behavior. Generating reads the selected plan, derives naming options from its profile, and
 * validates either manual codes or a quantity. It then shows a progress dialog and hands
 * everything to a VoucherCodeGenerator that receives the reply to a user-name query. The other
 * actions open plan creation or fill the quantity field.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.elrerel.tik.CreatePlanActivity;
import com.elrerel.tik.GenerateVoucherActivity;
import com.elrerel.tik.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

// Click handlers of the voucher screen, picked by kind:
//   0 generate (checks the existing tickets first)
//   1 open the plan creation screen
//   2 quantity preset 10
//   3 quantity preset 50
//   4 quantity preset 100
//   any other: quantity preset 500
public final class VoucherClickListener implements android.view.View.OnClickListener{

  public final byte action;
  public final GenerateVoucherActivity activity;

  public VoucherClickListener(GenerateVoucherActivity owner,byte action){
    this.action=action;
    this.activity=owner;
  }

  @Override
  public final void onClick(android.view.View v){

    GenerateVoucherActivity owner=activity;

    switch(action){

    case 0:
    {
      // With no plan selected the click ends after a short toast.
      if(owner.planSpinner.getSelectedItem()==null){
        Toast.makeText(owner,R.string.error_select_plan,Toast.LENGTH_SHORT).show();
        return;
      }
      String selectedDisplayName=owner.planSpinner.getSelectedItem().toString();
      // A display name with no profile mapping is used as the profile name itself.
      String realProfileName=owner.profilesByName.getOrDefault(selectedDisplayName,selectedDisplayName);
      Map<String,String> profile=owner.profilesById.get(selectedDisplayName);

      // Naming defaults; a JSON tag in the profile name may override them.
      VoucherOptions opts=new VoucherOptions();
        opts.prefix="";
        opts.pinOnly=true;
        opts.userLength=6;opts.passLength=6;opts.userNumeric=false;opts.passNumeric=false;opts.sameCode=false;
        // With no profile or no parsable tag the defaults stand: no prefix, PIN login, length 6,
        // numeric flags off.
        if(profile!=null){
          JSONObject meta=DateParser.parseJsonTag(profile.get("name"));
          if(meta!=null){
            opts.prefix=meta.optString("prefix","");
            // A missing logType counts as PIN, and under PIN sameCode is forced false.
            opts.pinOnly="PIN".equals(meta.optString("logType","PIN"));
            opts.userLength=meta.optInt("uLen",6);
            opts.passLength=meta.optInt("pLen",6);
            opts.userNumeric=meta.optBoolean("uNum",false);
            opts.passNumeric=meta.optBoolean("pNum",false);
            opts.sameCode=!opts.pinOnly&&meta.optBoolean("same",false);
          }
        }

			ArrayList<String[]> manualCodes = null;
			if (owner.manualSwitch.isChecked()) {
				// One code per line; each line is trimmed on its own below.
				String full = owner.codesInput.getText() != null
						? owner.codesInput.getText().toString() : "";
				ArrayList<String[]> parsed = new ArrayList<>();
				Set<String> seen = new HashSet<>();
				boolean badLine = false;
				for (String ln : full.split("\\n")) {
					// User name first, then an optional password, separated by
					// spaces, commas or semicolons.
					String[] parts = ln.trim().split("[\\s,;]+");
					// A blank line splits to one empty token and is skipped.
					if (parts.length == 0 || parts[0].isEmpty()) continue;
					String u = parts[0];
					// An overlong or repeated name aborts the whole list; lines a, b, a stop at
					// the second a.
					if (u.length() > 64 || !seen.add(u)) {
						Toast.makeText(owner,
								owner.getString(R.string.manual_bad_line, u),
								Toast.LENGTH_LONG).show();
						badLine = true; break;
					}
					// In PIN mode, or with no second token, the password equals the user name;
					// tokens past the second are ignored.
					parsed.add(new String[]{u, opts.pinOnly || parts.length < 2 ? u : parts[1]});
				}
				// A bad line already showed its toast; otherwise an empty list or more than 500
				// codes gets one here.
				if (badLine || parsed.isEmpty() || parsed.size() > 500) {
					if (!badLine) Toast.makeText(owner,
							parsed.isEmpty() ? R.string.manual_empty : R.string.error_quantity_range,
							Toast.LENGTH_LONG).show();
					return;   // nothing is sent to the router
				}
				manualCodes = parsed;
			}

			int quantity=0;
			if(manualCodes==null) {
				// A null text counts as "1"; an empty field fails parsing and shows the
				// invalid-quantity toast.
				String qtyStr = owner.quantityInput.getText()!=null?owner.quantityInput.getText().toString().trim() : "1";
				try {
					quantity = Integer.parseInt(qtyStr);
					if (quantity <= 0 || quantity > 500) {
						Toast.makeText(owner, R.string.error_quantity_range, Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (NumberFormatException e) {
					Toast.makeText(owner, R.string.error_quantity_invalid, Toast.LENGTH_SHORT).show();
					return;
				}
			}
      // A fixed US locale keeps the timestamp digits the same whatever the device locale.
      String comment=new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss",Locale.US).format(new Date());
      // With no server selected, "all" is passed.
      String server=owner.hotspotServerSpinner.getSelectedItem()!=null?owner.hotspotServerSpinner.getSelectedItem().toString():"all";
      owner.progressDialog=new DialogBuilder2(owner);
      owner.progressDialog.setMessage(owner.getString(R.string.checking_tickets));
      ((AppDialog)owner.progressDialog.dialog).setCancelable(false);
      // The dialog cannot be cancelled, so it stays up while the query is pending.
      owner.progressDialog.show();
      // Fetch the existing user names from MikroTik; the callback carries on with the generation.
      MikrotikManager manager=MikrotikManager.getInstance();
      VoucherCodeGenerator generator=new VoucherCodeGenerator();
      // generated stays null in quantity mode, and count stays 0 in manual mode.
      generator.generated=manualCodes;
      generator.options=opts;
      generator.count=quantity;
      generator.profile=realProfileName;
      generator.comment=comment;
      generator.server=server;
      generator.planName=selectedDisplayName;
      generator.activity=owner;
      manager.sendCommand("/ip/hotspot/user/print return name",generator);
    }break;

    case 1:
    {
      // The flag is set before the plan creation screen opens.
      owner.profilesPending=true;
      owner.startActivity(new Intent(owner,CreatePlanActivity.class));
    }break;

    case 2:
    {
      // Presets only fill the field; generating validates the value again.
      owner.quantityInput.setText("10");
    }break;

    case 3:
    {
      owner.quantityInput.setText("50");
    }break;

    case 4:
    {
      owner.quantityInput.setText("100");
    }break;

    default:
    {
      owner.quantityInput.setText("500");
    }break;

    }
  }

}
