/*
 * Hosts a Cocos2d-x GL view in a full-screen frame and registers itself with AndroidNDKHelper,
 * whose public JSON-taking methods here build and drive one alert dialog. createAlert starts a new
 * builder with a title, message, optional text field and a negative button; addAlertButton adds a
 * positive button; showAlert creates and shows the dialog; cancelAlert dismisses it. The builder,
 * the shown dialog and the two callback names are fields shared across these calls, so createAlert
 * must run first. A button tap sends a JSON object with "btnIdx" to the stored callback name.
 */
package com.cyrabex.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.easyndk.classes.AndroidNDKHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.json.JSONException;
import org.json.JSONObject;


public class icac extends Cocos2dxActivity{
  private AlertDialog dialog;
  private AlertDialog.Builder dialogBuilder;
  /**
   * Message name sent on a negative tap; empty means nothing is sent. The listener reads this
   * field at click time, so a later createAlert changes what an already built dialog reports.
   */
  private String negativeCallback = "";  
  /**
   * Same as the negative name, but for the positive button, reset by each addAlertButton.
   */
  private String positiveCallback = "";  
	  
	private Cocos2dxGLSurfaceView mGLView;
	
    static {
    	// Runs once when the class loads, before onCreate.
    	System.loadLibrary("game");
    }
	//-----------------------------------------------------------------------
	  @Override protected void onCreate(final Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);

		    final ViewGroup.LayoutParams framelayout_params =
		            new ViewGroup.LayoutParams(
		                    ViewGroup.LayoutParams.MATCH_PARENT,
		                    ViewGroup.LayoutParams.MATCH_PARENT);
		    final FrameLayout framelayout = new FrameLayout(this);
		    framelayout.setLayoutParams(framelayout_params);

		    mGLView = new Cocos2dxGLSurfaceView(this);

		    framelayout.addView(mGLView);
		    
		    mGLView.setEGLContextClientVersion(2);
		    mGLView.setCocos2dxRenderer(new Cocos2dxRenderer());

		    this.setContentView(framelayout);
		 
		    // Lets the helper route messages to the public methods below.
		    AndroidNDKHelper.SetNDKReciever(this);
	  }
	  //-----------------------------------------------------------------------

		public String createAlert(JSONObject prms){
			String title="123";
			String msg="123";
			String inputString = null; 
			String btnTitle="123";	
			// A new field is made on every call but attached only when "inputText" is given.
			EditText input=new EditText(this);
			negativeCallback="";
			if(prms != null){
				try{	
					// Missing keys keep the "123" defaults; a JSONException stops reading the
					// remaining keys but keeps values already read.
					if(prms.has("to_be_called")){					
					     negativeCallback=prms.getString("to_be_called");
					}
					if(prms.has("title")){					
						  title=prms.getString("title");
					}
					if(prms.has("message")){					
					   msg=prms.getString("message");
					}					
					if(prms.has("inputText")){					
					   inputString=prms.getString("inputText");
					}
					if(prms.has("btnTitle")){					
					   btnTitle=prms.getString("btnTitle");
					}
					// Only a "passwordBool" of true masks the input.
					if(prms.optBoolean("passwordBool")){					
						  input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
						  input.setTransformationMethod(new PasswordTransformationMethod()); 
					}
				}catch(JSONException e){
							e.printStackTrace();
				}	
			}
			
			dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setTitle(title);
			 
			// An empty message skips setMessage, so the dialog shows only the title.
			if(!msg.equals(""))
			    dialogBuilder.setMessage(msg);  			
			
			dialogBuilder.setNegativeButton(btnTitle,  
					   	new DialogInterface.OnClickListener() {     	
			            public void onClick(DialogInterface dialog, int whichButton){    
			            	if(!negativeCallback.equals("")){
			            	  JSONObject jsonObject=new JSONObject();
				        	  try{				        		 				        	  
			          	         // The negative button reports index "0"; the positive reports
			          	         // "1".
			          	         jsonObject.put("btnIdx", "0");
			          	         // only report the text when the input field was attached to the dialog
			          	         if(input != null && input.getParent()!=null)
			          	               jsonObject.put("inputText", input.getText());
			          	        }catch(JSONException e){
			          	          e.printStackTrace();
			          	        }
				        	    AndroidNDKHelper.SendMessageWithParameters(negativeCallback, jsonObject);
			            	  }  
			  }});
					
			// Any non-null text attaches the field, so {"inputText":""} still shows an empty
			// input.
			if(inputString!=null){				
				input.setText(inputString);
				dialogBuilder.setView(input);	
			}  
			
			// Each of these methods returns an empty string whatever happens.
			return "";   
		}	
		public String addAlertButton(JSONObject prms){
			String btnTitle="123";
			// Reset even when no builder exists yet.
			positiveCallback="";
			if(prms != null){
				try{			
					if(prms.has("btnTitle")){					
					   btnTitle=prms.getString("btnTitle");
					}
					if(prms.has("to_be_called")){					
					     positiveCallback=prms.getString("to_be_called");
					}
				}catch(JSONException e){
					e.printStackTrace();
				}		
			}
			
			// Without an earlier createAlert the button is dropped with no error.
			if(dialogBuilder != null){
				    dialogBuilder.setPositiveButton(btnTitle,   
					   	new DialogInterface.OnClickListener() {     	
			            public void onClick(DialogInterface dialog, int whichButton){    
			            	if(!positiveCallback.equals("")){
			            	  JSONObject jsonObject=new JSONObject();		        		 				        	  
			          	        try{                   
			          	         jsonObject.put("btnIdx", "1");			          	 		          	          
			          	        }catch(JSONException e){
			          	          e.printStackTrace();
			          	        }
				        	    AndroidNDKHelper.SendMessageWithParameters(positiveCallback, jsonObject);
			            	  }  
			  }});
			}
		 
			return ""; 
		}
		public String showAlert(JSONObject prms){
			if(dialogBuilder != null){
			    // The dialog is kept so cancelAlert can dismiss it; a second showAlert builds
			    // another dialog and replaces this reference.
			    dialog=dialogBuilder.show();	
			    dialog.show();
			    
			}
			return ""; 
		}
		public String cancelAlert(JSONObject prms){
			// Only the most recently shown dialog is dismissed; before any showAlert this does
			// nothing.
			if(dialog != null){
			    dialog.dismiss();		    
			}	
			
			return ""; 
		}

	}
