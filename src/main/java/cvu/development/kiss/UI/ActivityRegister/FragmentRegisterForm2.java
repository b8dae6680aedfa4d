/*
 * Drives the second step of a registration form, where thirteen profile fields are filled by
 * picking a line from raw text lists shown in a custom dialog. onCreateView inflates the layout
 * and keeps the host activity. onActivityCreated then looks up the fields, presets the star sign
 * and attaches one shared click listener. A click loads the right list into dialogElements through
 * populateWithElements, records in dialogReturnTo which field gets the answer, and opens
 * showCustomDialog, whose item clicks write the chosen line straight into that field. The host
 * calls isValid to check the required fields and reads errorMessage when it fails.
 */
package cvu.development.kiss.UI.ActivityRegister;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cvu.development.kiss.DAL.Models.UserModel;
import cvu.development.kiss.R;
import cvu.development.kiss.UI.ActivityTermsAndConditions.ActivityTermsAndConditions;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class FragmentRegisterForm2 extends Fragment {
	private View rootView;
	private ActivityRegister parentActivity;
	private EditText cityEditText;
	private EditText originallyEditText;
	private EditText citizenshipEditText;
	private EditText relocateEditText;
	private EditText educationEditText;
	private EditText occupationEditText;
	private EditText incomeEditText;
	private EditText kidsEditText;
	private EditText starSignEditText;
	private EditText vegetarianEditText;
	private EditText drinkSmokeEditText;
	private EditText lookingForEditText;
	private EditText raceEditText;
	UserModel user;
	/**
	 * View id of the field that receives the dialog's choice. The listener sets it before each
	 * showCustomDialog call and the item click reads it, so it must be set before the dialog
	 * opens.
	 */
	private int dialogReturnTo;
	/**
	 * Lines of the list currently shown. populateWithElements replaces them wholesale, and both
	 * the adapter and the item listener read them, so only one list can be live at a time.
	 */
	private ArrayList<String> dialogElements = new ArrayList<String>();
	/**
	 * Position highlighted in the open dialog, or -1 for none. The item listener sets it and the
	 * Done button resets it, so a later dialog doesn't start with a stale highlight.
	 */
	private int dialogSelectedElement = -1;
	/**
	 * Empty after a passing isValid call, otherwise the localized all-fields message for the host
	 * to show.
	 */
	public String errorMessage;
	/**
	 * Display height in pixels. Each listToBig call refreshes it, and showCustomDialog then reuses
	 * it to size the list area.
	 */
	private int screenHeight;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cast means the fragment only works inside ActivityRegister. Both fields set here are
		// needed by onActivityCreated, which runs afterwards.
		parentActivity = (ActivityRegister)getActivity();
		rootView = inflater.inflate(R.layout.fragment_register2, container, false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Shared model from the host. The city branch of the listener reads its profile country at
		// click time, so a country chosen on an earlier step is seen.
		user = parentActivity.getUserModel();
		cityEditText = (EditText) rootView.findViewById(R.id.register2CityEditText);
		originallyEditText = (EditText) rootView.findViewById(R.id.originally);
		citizenshipEditText = (EditText) rootView.findViewById(R.id.citizenship);
		relocateEditText = (EditText) rootView.findViewById(R.id.relocate);
		educationEditText = (EditText) rootView.findViewById(R.id.education);
		occupationEditText = (EditText) rootView.findViewById(R.id.occupation);
		incomeEditText = (EditText) rootView.findViewById(R.id.income);
		kidsEditText = (EditText) rootView.findViewById(R.id.kids);
		raceEditText = (EditText) rootView.findViewById(R.id.race);
		starSignEditText = (EditText) rootView.findViewById(R.id.starSign);
		vegetarianEditText = (EditText) rootView.findViewById(R.id.vegetarian);
		drinkSmokeEditText = (EditText) rootView.findViewById(R.id.drinkSmoke);
		lookingForEditText = (EditText) rootView.findViewById(R.id.lookingFor);		
		
		
		if("0".equals("2")) {raceEditText.setText("Asian:Indian");}
		if(!"".equals("")) raceEditText.setText("");
		if(!"".equals("")) rootView.findViewById(R.id.vegetarianRegisterForm2).setVisibility(View.GONE);
		if("dutc".equals("mddt")) rootView.findViewById(R.id.kidsRegisterForm2).setVisibility(View.GONE);
				
		// The star sign is prefilled from the host's date-based helper, but the field stays
		// clickable so the user can override it from the starsign list.
		starSignEditText.setText(parentActivity._ZodiacSign.findZodiacSignFromDate());		
		
		// All thirteen fields share one listener, which tells them apart by object identity. The
		// listener field is built at construction, before these fields are assigned; that works
		// because it only reads them when a click arrives.
		cityEditText.setOnClickListener(theListener);
		originallyEditText.setOnClickListener(theListener);
		citizenshipEditText.setOnClickListener(theListener);
		relocateEditText.setOnClickListener(theListener);
		educationEditText.setOnClickListener(theListener);
		occupationEditText.setOnClickListener(theListener);
		incomeEditText.setOnClickListener(theListener);
		kidsEditText.setOnClickListener(theListener);
		raceEditText.setOnClickListener(theListener);
		starSignEditText.setOnClickListener(theListener);
		vegetarianEditText.setOnClickListener(theListener);
		drinkSmokeEditText.setOnClickListener(theListener);
		lookingForEditText.setOnClickListener(theListener);
	}
	
	// Listener for editTexts
	View.OnClickListener theListener = new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			
			// The city list depends on the country stored in the profile. Each known country loads
			// its own raw list, and every one of them writes back to the city field under the city
			// title.
			if(v == cityEditText) { // city locations 
				
				String country = user.getProfile().getCountry();
				
				if(country.equals("India")) { //showing indian states
					populateWithElements(R.raw.indstates);
					dialogReturnTo = R.id.register2CityEditText;
					showCustomDialog((String) getResources().getText(R.string.city));
				}
				else if(country.equals("Canada")) { //showing canadian states
					populateWithElements(R.raw.canstates);
					dialogReturnTo = R.id.register2CityEditText;
					showCustomDialog((String) getResources().getText(R.string.city));
				}
				else if(country.equals("USA")) { //showing us states
					populateWithElements(R.raw.usstates);
					dialogReturnTo = R.id.register2CityEditText;
					showCustomDialog((String) getResources().getText(R.string.city));
				}
				else if(country.equals("UK")) {	// showing UK cities			
					
					if("dutc".equals("scot")) {
						populateWithElements(R.raw.scottowns);
					}
					else if("dutc".equals("wels")) {
						populateWithElements(R.raw.welshtowns);
					}
					else if("dutc".equals("isle")) {
						populateWithElements(R.raw.isles);
					}
					else {
						populateWithElements(R.raw.towns);
					}
					dialogReturnTo = R.id.register2CityEditText;
					showCustomDialog((String) getResources().getText(R.string.city));
				}
				else if(country.equals("Australia")) { //showing australian cities
					populateWithElements(R.raw.austowns);
					dialogReturnTo = R.id.register2CityEditText;
					showCustomDialog((String) getResources().getText(R.string.city));
				}
				else if(country.equals("Ireland")) { //showing Irish towns
					populateWithElements(R.raw.irishtowns);
					dialogReturnTo = R.id.register2CityEditText;
					showCustomDialog((String) getResources().getText(R.string.city));
				}
				else if(country.equals("Bahrain")) { //showing Bahrain cities
					populateWithElements(R.raw.bahrain);
					dialogReturnTo = R.id.register2CityEditText;
					showCustomDialog((String) getResources().getText(R.string.city));
				}
				else if(country.equals("Holland")) { //showing Holland (netherlands) cities
					populateWithElements(R.raw.holland);
					dialogReturnTo = R.id.register2CityEditText;
					showCustomDialog((String) getResources().getText(R.string.city));
				}
				else if(country.equals("HongKong")) { //showing Hong Kong cities
					populateWithElements(R.raw.hongkong);
					dialogReturnTo = R.id.register2CityEditText;
					showCustomDialog((String) getResources().getText(R.string.city));
				}
				else if(country.equals("Jamaica")) { //showing Jamaica cities
					populateWithElements(R.raw.jamaica);
					dialogReturnTo = R.id.register2CityEditText;
					showCustomDialog((String) getResources().getText(R.string.city));
				}
				else if(country.equals("Japan")) { //showing Japan cities
					populateWithElements(R.raw.japan);
					dialogReturnTo = R.id.register2CityEditText;
					showCustomDialog((String) getResources().getText(R.string.city));
				}
				else if(country.equals("Mauritius")) { //showing Mauritius cities
					populateWithElements(R.raw.mauritius);
					dialogReturnTo = R.id.register2CityEditText;
					showCustomDialog((String) getResources().getText(R.string.city));
				}
				else if(country.equals("Oman")) { //showing Oman cities
					populateWithElements(R.raw.oman);
					dialogReturnTo = R.id.register2CityEditText;
					showCustomDialog((String) getResources().getText(R.string.city));
				}
				else if(country.equals("Switzerland")) { //showing Switzerland cities
					populateWithElements(R.raw.switzerland);
					dialogReturnTo = R.id.register2CityEditText;
					showCustomDialog((String) getResources().getText(R.string.city));
				}
				else if(country.equals("Germany")) { //showing Germany cities
					populateWithElements(R.raw.germany);
					dialogReturnTo = R.id.register2CityEditText;
					showCustomDialog((String) getResources().getText(R.string.city));
				}
				else if(country.equals("UAE")) { //showing UAE cities
					populateWithElements(R.raw.uae);
					dialogReturnTo = R.id.register2CityEditText;
					showCustomDialog((String) getResources().getText(R.string.city));
				}
				else if(country.equals("Qatar")) { //showing Qatar cities
					populateWithElements(R.raw.qatar);
					dialogReturnTo = R.id.register2CityEditText;
					showCustomDialog((String) getResources().getText(R.string.city));
				}
				else { //open another country in edittext
					// For any other country there is no list, so the field becomes an ordinary
					// typeable box without suggestions and no dialog opens. Nothing here turns
					// this back, so the field stays editable for the rest of this view's life.
					cityEditText.setEnabled(true); 
					cityEditText.setFocusable(true);
					cityEditText.setFocusableInTouchMode(true);
					cityEditText.setClickable(true);
					cityEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				}				
			}
			else if(v == originallyEditText) { // countries 
				populateWithElements(R.raw.countries);
				dialogReturnTo = R.id.originally;
				showCustomDialog((String) getResources().getText(R.string.country));
				
			}
			else if(v == citizenshipEditText) { // citizenship 
				populateWithElements(R.raw.citizenship);
				dialogReturnTo = R.id.citizenship;
				showCustomDialog((String) getResources().getText(R.string.citizenship));
				
			}
			else if(v == relocateEditText) { // relocation
				populateWithElements(R.raw.relocation);
				dialogReturnTo = R.id.relocate;
				showCustomDialog((String) getResources().getText(R.string.relocate));
				
			}
			else if(v == educationEditText) { // education
				populateWithElements(R.raw.education);
				dialogReturnTo = R.id.education;
				showCustomDialog((String) getResources().getText(R.string.education));
				
			}
			else if(v == occupationEditText) { // job 
				populateWithElements(R.raw.joblist);
				dialogReturnTo = R.id.occupation;
				showCustomDialog((String) getResources().getText(R.string.occupation));
			
			}		
			else if(v == incomeEditText) { //income 
				populateWithElements(R.raw.income);
				dialogReturnTo = R.id.income;
				showCustomDialog((String) getResources().getText(R.string.income_level));
			
			}		
			else if(v == kidsEditText) { // have kids or not
				// Kids and vegetarian both use the yesno list; only dialogReturnTo and the title
				// tell their dialogs apart.
				populateWithElements(R.raw.yesno);
				dialogReturnTo = R.id.kids;
				showCustomDialog((String) getResources().getText(R.string.have_children));
			
			}		
			else if(v == raceEditText) { // race
				populateWithElements(R.raw.race);
				dialogReturnTo = R.id.race;
				showCustomDialog((String) getResources().getText(R.string.race));
			
			}		
			else if(v == starSignEditText) { // star signs 
				populateWithElements(R.raw.starsign);
				dialogReturnTo = R.id.starSign;
				showCustomDialog((String) getResources().getText(R.string.star_sign));
			
			}				
			else if(v == vegetarianEditText) { // vegetarian yes/no
				populateWithElements(R.raw.yesno);
				dialogReturnTo = R.id.vegetarian;
				showCustomDialog((String) getResources().getText(R.string.vegetarian));
			
			}	
			else if(v == drinkSmokeEditText) { // drink/smoke
				populateWithElements(R.raw.drinksmoke);
				dialogReturnTo = R.id.drinkSmoke;
				showCustomDialog((String) getResources().getText(R.string.drink_smoke));
			
			}	
			else if(v == lookingForEditText) { // looking for
				populateWithElements(R.raw.fdrm);
				dialogReturnTo = R.id.lookingFor;
				showCustomDialog((String) getResources().getText(R.string.looking_for));
			
			}	
		}
	};
	
	// populate dialogElements with all the data from the txt provided
	public void populateWithElements(int id) {
		// clear all previous items
		dialogElements.clear();
		
		try {
			if(id == R.raw.joblist && "" != null && !"".equals("")) {
				dialogElements.add("");
			}
			else if (id == R.raw.countries && "dutc" != null && "dutc".equals("scan")) {
				dialogElements.add("Denmark"); dialogElements.add("Norway"); dialogElements.add("Sweden");
			}
			else if (id == R.raw.countries && "Holland" != null && !"Holland".equals("")) {
				dialogElements.add("Holland");
			}
			
			// The raw resource is read with the platform default charset, one entry per line in
			// file order, after anything already added above.
			InputStream instream = getResources().openRawResource(id);
			
            if (instream != null) {
	            InputStreamReader inputreader = new InputStreamReader(instream);
	            BufferedReader buffreader = new BufferedReader(inputreader);
	            String line;
	            
                // The first line is read before the loop, and each pass adds the current line
                // before reading the next, ending once readLine returns null at the end of the
                // stream.
                line = buffreader.readLine();
                do {
                	dialogElements.add(line);
                	line = buffreader.readLine();
                }
                while(line != null);
                
	          instream.close();
        	}
		}
		catch(Exception ex) {	
			// A failure such as an unreadable resource is only logged. dialogElements keeps
			// whatever lines were read so far, and the caller still opens the dialog with that
			// partial or empty list.
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * Returns true only when city, originally, citizenship, occupation and kids hold
	 * non-whitespace text; the other eight fields are not checked. Example: a city of three spaces
	 * trims to an empty string, so the check fails and errorMessage is set.
	 */
	public boolean isValid() {
		
		// Reset first so a previous failure's message doesn't linger after the fields are fixed.
		errorMessage = "";
		
		if(    cityEditText.getText().toString().trim().equals("") ||
			   originallyEditText.getText().toString().trim().equals("") || 
			   citizenshipEditText.getText().toString().trim().equals("") || 
			   occupationEditText.getText().toString().trim().equals("") || 
			   (kidsEditText.getText().toString().trim().equals("") && !"dutc".equals("mddt")) 
		) {
			errorMessage = (String)getResources().getText(R.string.error_all_fields);
		}
		
		return errorMessage.equals("");
		
	}
		
	/**
	 * Builds a fresh untitled dialog with a transparent background on every call, showing the
	 * current dialogElements. Callers must fill dialogElements and set dialogReturnTo before
	 * calling it.
	 */
	private void showCustomDialog(String title) {
		final Dialog dialog = new Dialog(parentActivity);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_create);
                
        LinearLayout linearLayoutData = (LinearLayout)dialog.findViewById(R.id.relativeLayoutData);
        // When the list would not fit, the data area is capped at screen height minus the
        // dimen-derived reduction; otherwise it keeps its layout height. listToBig must run first
        // because it is what sets screenHeight.
        if(listToBig()) {
        	// Only the first three characters of the dimen's string form are parsed, so that text
        	// must begin with three digits or parseInt throws.
        	int reduce = Integer.parseInt(getResources().getString(R.dimen.reduce_value_for_fullscreen_in_dialog).substring(0,3));
        	linearLayoutData.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight-reduce));
        }
    
        ListView listView = (ListView) dialog.findViewById(R.id.dialogData);
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        	// The choice applies at once: the highlight moves and the field is written, so
	        	// there is no separate confirm step and Done only closes the dialog.
	        	dialogSelectedElement = position;
	        	
	        	int color = getResources().getColor(R.color.list_color);
	        	int pressed_color = getResources().getColor(R.color.pressed_list_color);
	        	
				// getChildCount covers only the rows currently on screen, so this clears the
				// highlight on visible rows. Rows scrolled back into view are redrawn by getView,
				// which uses dialogSelectedElement.
				for (int i=0; i<parent.getChildCount(); i++) {
					parent.getChildAt(i).setBackgroundColor(color);
					}
	        	view.setBackgroundColor(pressed_color);
	        	
	        	// The field is found through the activity's view tree by the saved id, so it must
	        	// be attached to the host's hierarchy.
	        	EditText selectedText = (EditText) getActivity().findViewById(dialogReturnTo);
		        selectedText.setText(dialogElements.get(position));	   
	        }
	    }); 
	    
	    Button dialogButton = (Button) dialog.findViewById(R.id.buttonDialogDone);

	    // Back and outside touches can't dismiss the dialog, so Done is its only way out and the
	    // only place the selection is reset.
	    dialog.setCanceledOnTouchOutside(false);
	    dialog.setCancelable(false);

	    dialogButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	dialogSelectedElement = -1;	        	
	            dialog.dismiss();
	        }
	    });
	    
	    //bind the listview with adapter class.
		CustomDialogAdapter listAdapter = new CustomDialogAdapter();
	    listView.setAdapter(listAdapter);
	    
	    TextView dialogTitle = (TextView)dialog.findViewById(R.id.dialogTitle);
	    dialogTitle.setText(title);
	    
	    //if title equals... show t&c
	    if(title == getResources().getText(R.string.accept_terms)) {	    	
	    	// The terms button is made visible and wired only in this branch. Tapping it opens the
	    	// terms screen on top without closing the dialog.
	    	Button termsButton = (Button)dialog.findViewById(R.id.buttonDialogTermsAndConditions);
	    	termsButton.setVisibility(View.VISIBLE);
	    	termsButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(parentActivity, ActivityTermsAndConditions.class);
					startActivity(intent);
				}
			});
	    }
	    
	    dialog.show();
	}
	
	/**
	 * Estimates the list height as 70 per element plus the same reduction, and reports whether
	 * that exceeds the screen height. Example: with a reduction of 150 on a 1280-pixel screen, 16
	 * elements give 1120+150=1270, which fits, while 17 give 1190+150=1340, which is too big.
	 */
	private boolean listToBig() {
		WindowManager wm = (WindowManager)parentActivity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
		screenHeight = display.getHeight();
		
		int reduce = Integer.parseInt(getResources().getString(R.dimen.reduce_value_for_fullscreen_in_dialog).substring(0,3));
		return (dialogElements.size() * 70) + reduce > screenHeight;
	}
	
	/**
	 * Serves dialogElements directly, so it shows whatever list was loaded when the dialog was
	 * built; item ids are simply positions.
	 */
	private class CustomDialogAdapter extends BaseAdapter {

		public CustomDialogAdapter() {
		    super();
		}
		@Override
		        public int getCount() {
		            return dialogElements == null ? 0 : dialogElements.size();
		        }
		@Override
		        public Object getItem(int position) {
		            return dialogElements == null ? null : dialogElements.get(position);
		        }
		@Override
		        public long getItemId(int position) {
		            return position;
		        }
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
	        		 
	        // Each call inflates a new row and ignores convertView, so no row is recycled and no
	        // old highlight carries over. Only the selected position gets the pressed color; other
	        // rows keep the layout default.
	        ViewHolder holder = new ViewHolder();
	 		        
	        convertView = View.inflate(parentActivity, R.layout.list_dialog_create, null); 
	       
	        holder.dialogElement = (TextView) convertView.findViewById(R.id.dialogElement);
	        
	        String element = dialogElements.get(position);
	        
	        holder.dialogElement.setTag(Integer.valueOf(position));
	        holder.dialogElement.setText(element);
	        
	        
	        if(dialogSelectedElement == position) {
	        	holder.dialogElement.setBackgroundColor(getResources().getColor(R.color.pressed_list_color));
	        }
	        
			return convertView;
		        }
		    }

	/**
	 * Holds the row's text view. A new instance is made on each getView call and is not stored on
	 * the row.
	 */
	static class ViewHolder {
		    TextView dialogElement;
	}
}
