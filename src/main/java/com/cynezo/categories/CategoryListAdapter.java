/*
 * Feeds a list of shop categories from the static lists in Categories, filling each row with a
 * name, a description and a Glide-loaded image. Tapping a row plays a tick and finds the
 * category's index by matching the row's text. If a locality is already stored in preferences, the
 * tap opens ProductsActivity directly; otherwise it shows an address dialog first. That dialog
 * either saves the chosen address's locality and index and then opens the products screen, or
 * sends the user to the profile screen to add an address. readXmlFile styles the most recently
 * inflated row from an XML asset, so it depends on getView having run first.
 */
package com.cynezo.categories;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynezo.beans.Categories;
import com.cynezo.customer.ViewProfileFragment;
import com.cynezo.main.HomePageDisplay;
import com.cynezo.main.R;
import com.cynezo.utils.FragmentTransactionUtil;
import com.cynezo.utils.MediaPlayerUtils;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CategoryListAdapter extends BaseAdapter {
	/**
	 * Set to the name TextView of the most recently inflated row; readXmlFile styles only this one
	 * view.
	 */
	TextView productView;
	Context hcontext;
	/**
	 * Root view of the most recently inflated row; readXmlFile sets its background, and it stays
	 * null until getView inflates a row.
	 */
	View groupview;
	/**
	 * First sub category of the tapped category, or empty when it has none; written by the row
	 * click handler and passed on to ProductsActivity.
	 */
	String subCategory;
	MediaPlayer mMediaPlayer;

	public CategoryListAdapter(Context context) {

		this.hcontext = context;

	}

	/**
	 * The row count comes from getCategoryName, while getView reads getCategory,
	 * getCategoriesDiscription and getCategoryImageList at the same position, so those lists need
	 * at least as many entries; a null name list gives an empty list.
	 */
	public int getCount() {
		if (Categories.getCategoryName() != null)
			return Categories.getCategoryName().size();
		else
			return 0;

	}

	/**
	 * No item objects or ids are exposed; rows read Categories directly by position.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int category_position, View convertView,ViewGroup parent) {

		try {
			final ViewHolder holder;
			LayoutInflater mInflater;
			// The holder and click listener are attached only when a row is first inflated;
			// recycled rows reuse both and only get new text and a new image below.
			if (convertView == null) {
				mInflater = (LayoutInflater) hcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.adapter_category_list, null);
				groupview = convertView;
				holder.categoryNetworkImageView = (ImageView) convertView.findViewById(R.id.fragment_ni_category_image);
				holder.categoryName = (TextView) convertView.findViewById(R.id.adapter_tv_category_name);
				holder.adapter_tv_category_des = (TextView) convertView.findViewById(R.id.adapter_tv_category_des);
				productView = (TextView) convertView.findViewById(R.id.adapter_tv_category_name);

				convertView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						try {
							mMediaPlayer = MediaPlayer.create(hcontext, R.raw.tick1);
							mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
							mMediaPlayer.start();
							// Finds the category index by comparing the row's current text with
							// each entry of getCategory; because rows are recycled, the text and
							// not category_position identifies the tapped category. If nothing
							// matches, count ends at the list size, the get below throws, and the
							// outer catch swallows it, so the tap does nothing.
							int count = 0;
							ArrayList<String> houseTypes = new ArrayList<String>();
							for (String name : Categories.getCategory()) {
								if (holder.categoryName.getText().equals(name))
									break;
								count++;
							}
							((Activity) hcontext).setTitle(hcontext.getResources().getString(R.string.categories_search_products_here));
							// Example: a category whose sub category names are [A, B] sets
							// subCategory to A, the first entry of getSubCategoryName at the same
							// index.
							if (Categories.getSubCategories().get(count).size() == 0) {

								subCategory = "";

							} else {

								subCategory = Categories.getSubCategoryName().get(count).get(0);
							}


							// Copied into a final local so the dialog's save handler can still use
							// it later.
							final int categoryIndex = count;
							SharedPreferences config_details =hcontext.getSharedPreferences("CONFIGURATION_DETAILS", Context.MODE_PRIVATE);
							String customerMobile=config_details.getString("customerMobile", "");

							SharedPreferences prefs = hcontext.getSharedPreferences("ADDRESS_PREFERANCE", Context.MODE_PRIVATE);
							String locality=prefs.getString("locality", "");
							int addressPreference =prefs.getInt("addressPreference",0);
							SharedPreferences.Editor editor = hcontext.getSharedPreferences("ADDRESS_PREFERANCE", Context.MODE_PRIVATE).edit();

							// There are three cases. With saved addresses and no stored locality,
							// the picker dialog is shown. With saved addresses and a stored
							// locality, products open straight away. With no saved addresses, the
							// dialog offers only adding an address.
							if(HomePageDisplay.shipmentAdderssList.size()>0){
								if(locality.equals("")){

									// No locality chosen yet: let the user pick one of the saved addresses
									LayoutInflater li = LayoutInflater.from(hcontext);
									View promptsView = li.inflate(R.layout.adderss_dialog, null);
									AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(hcontext);
									alertDialogBuilder.setView(promptsView);
									RadioGroup radioGroup = (RadioGroup) promptsView.findViewById(R.id.radiogroup);
									TextView empty_add1 = (TextView) promptsView.findViewById(R.id.empty_add1);
									TextView empty_add2= (TextView) promptsView.findViewById(R.id.empty_add2);
									Button saveBtn = (Button) promptsView.findViewById(R.id.saveAdderssBtn);
									Button newAdderssBtn = (Button) promptsView.findViewById(R.id.newadderssBtn);



									ImageView remove = (ImageView) promptsView.findViewById(R.id.remove);


									empty_add1.setVisibility(View.GONE);
									empty_add2.setVisibility(View.GONE);
									radioGroup.setVisibility(View.VISIBLE);
									// House types are collected in address list order, so list
									// index i matches radio button id i.
									for(int i=0;i<HomePageDisplay.shipmentAdderssList.size();i++){

										houseTypes.add(HomePageDisplay.shipmentAdderssList.get(i).getHouse_type());
									}

									for (int i=0;i<houseTypes.size();i++){
										// Addresses with an empty house type get no radio button,
										// so they can't be chosen.
										if(houseTypes.get(i).equals("")){
											continue;
										}
										radioGroup.setOrientation(RadioGroup.VERTICAL);
										RadioButton addresTypes= new RadioButton(hcontext);
										addresTypes.setText(houseTypes.get(i));
										addresTypes.setTextSize(14);
										// The id is the address's index in shipmentAdderssList;
										// the save handler reads it back to look up the locality.
										addresTypes.setId(i);
										addresTypes.setTag(houseTypes.get(i));
										final RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
												RadioGroup.LayoutParams.WRAP_CONTENT	, RadioGroup.LayoutParams.WRAP_CONTENT );
										radioGroup.addView(addresTypes, params);


									}
									final AlertDialog alertDialog = alertDialogBuilder.create();

									// Not cancelable, so the dialog closes only through the
									// remove, new address or save buttons.
									alertDialog.setCancelable(false);
									alertDialog.show();
									remove.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											MediaPlayerUtils.startSound();

											alertDialog.dismiss();
										}
									});
									newAdderssBtn.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											MediaPlayerUtils.startSound();
											ViewProfileFragment fragment = new ViewProfileFragment(hcontext);
											FragmentTransactionUtil.transaction(hcontext, hcontext.getResources().getString(R.string.myprofile), fragment);
											alertDialog.dismiss();

										}});
									saveBtn.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											MediaPlayerUtils.startSound();

											RadioButton checkedRadioButton = (RadioButton)promptsView.findViewById(radioGroup.getCheckedRadioButtonId());
											// Pressing save with no choice made leaves the dialog
											// open.
											if (checkedRadioButton == null) {
												return;
											}
											int id = checkedRadioButton.getId();
											String path = checkedRadioButton.getTag().toString();
											String selectedLocality=HomePageDisplay.shipmentAdderssList.get(id).getLocality();



											// Once a locality is stored, later taps skip this
											// dialog and go straight to products through the else
											// branch below.
											editor.putString("locality",selectedLocality);
											editor.putInt("addressPreference",id);
											editor.apply();
											editor.commit();



											Fragment fragment = new ProductsActivity(hcontext, Categories.getCategoryName().get(categoryIndex), subCategory);
											Bundle bundle = new Bundle();
											bundle.putString("category_name", Categories.getCategoryName().get(categoryIndex));
											bundle.putStringArrayList("sub_category_name", Categories.getSubCategoryName().get(categoryIndex));
											Log.e("motoG3", Categories.getCategoryName().get(category_position));

											fragment.setArguments(bundle);
											// Clears any earlier search text before the products
											// screen opens.
											ProductsActivity.searchCriteria = "";
											FragmentTransactionUtil.transaction(hcontext, hcontext.getResources().getString(R.string.categories_in_samll), fragment);
											alertDialog.dismiss();
										}});

								}else
								{

									Fragment fragment = new ProductsActivity(hcontext, Categories.getCategoryName().get(count), subCategory);
									Bundle bundle = new Bundle();
									bundle.putString("category_name", Categories.getCategoryName().get(count));
									bundle.putStringArrayList("sub_category_name", Categories.getSubCategoryName().get(count));
									Log.e("motoG3", Categories.getCategoryName().get(count));

									fragment.setArguments(bundle);
									ProductsActivity.searchCriteria = "";
									FragmentTransactionUtil.transaction(hcontext, hcontext.getResources().getString(R.string.categories_in_samll), fragment);



								}

							} else {

								// No saved addresses: only offer adding a new one
								LayoutInflater li = LayoutInflater.from(hcontext);
								View promptsView = li.inflate(R.layout.adderss_dialog, null);
								AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(hcontext);
								alertDialogBuilder.setView(promptsView);
								final AlertDialog alertDialog = alertDialogBuilder.create();
								RadioGroup radioGroup = (RadioGroup) promptsView.findViewById(R.id.radiogroup);
								TextView empty_add1 = (TextView) promptsView.findViewById(R.id.empty_add1);
								TextView empty_add2= (TextView) promptsView.findViewById(R.id.empty_add2);
								Button saveBtn = (Button) promptsView.findViewById(R.id.saveAdderssBtn);
								Button newAdderssBtn = (Button) promptsView.findViewById(R.id.newadderssBtn);
								ImageView remove = (ImageView) promptsView.findViewById(R.id.remove);

								// The radio list and save button are hidden, leaving only adding a
								// new address or closing the dialog.
								radioGroup.setVisibility(View.GONE);
								saveBtn.setVisibility(View.GONE);
								newAdderssBtn.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										MediaPlayerUtils.startSound();
										ViewProfileFragment fragment = new ViewProfileFragment(hcontext);
										FragmentTransactionUtil.transaction(hcontext, hcontext.getResources().getString(R.string.myprofile), fragment);
										alertDialog.dismiss();

									}});
								remove.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										MediaPlayerUtils.startSound();

										alertDialog.dismiss();
									}
								});


								alertDialog.setCancelable(false);
								alertDialog.show();

							}
						} catch (Exception e) {
							e.printStackTrace();

						}

					}
				});
				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();

			}

			// Text and description are refreshed on every call, including for recycled rows; the
			// click handler later matches on this text.
			holder.categoryName.setText(Categories.getCategory().get(category_position));
			holder.adapter_tv_category_des.setText(Categories.getCategoriesDiscription().get(category_position));

			try {
				RequestOptions requestOptions = new RequestOptions();
				requestOptions = requestOptions.error(R.drawable.no_product);
				requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
				requestOptions = requestOptions.priority(Priority.HIGH);
				// Shows the loader animation while loading, falls back to no_product on failure,
				// and caches images on disk with high priority.
				Glide.with(hcontext).load(Categories.getCategoryImageList().get(category_position)).thumbnail(Glide.with(hcontext).load(R.raw.loader_image)).apply(requestOptions).into(holder.categoryNetworkImageView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	public static class ViewHolder {
		ImageView categoryNetworkImageView;
		TextView categoryName;
		TextView adapter_tv_category_des;
	}

	/**
	 * Reads the template asset named by R.string.template1 and applies styling from the first
	 * ShopByCategory element. Its background info child sets the row background color, and its
	 * product view text info child sets the font, size and color of the name text.
	 */
	public void readXmlFile() {
		InputStream aFile = null;

		try {
			aFile = hcontext.getAssets().open(hcontext.getResources().getString(R.string.template1));
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(aFile);
			NodeList nlist = doc.getElementsByTagName(hcontext.getResources().getString(R.string.ShopByCategory));
			// Only the first matching element is used; if there is none, item(0) is null and the
			// catch below logs the failure.
			Node dummy = nlist.item(0);

			NodeList listofchilds = dummy.getChildNodes();
			for (int innercount = 0; innercount < listofchilds.getLength(); innercount++) {
				Node node = listofchilds.item(innercount);
				if (node.getNodeName().equalsIgnoreCase(hcontext.getResources().getString(R.string.ShopByCategory_Background_Info))) {
					NamedNodeMap attributes = node.getAttributes();
					for (int i = 0; i < attributes.getLength(); ++i) {
						System.out.println(attributes.item(i).getNodeName() + " " + attributes.item(i).getNodeValue());
						if (attributes.item(i).getNodeName().equals(hcontext.getResources().getString(R.string.backGround_color_code))) {
							groupview.setBackgroundColor(Color.parseColor(attributes.item(i).getNodeValue()));
						}
						System.out.println(attributes.item(i).getNodeName() + " " + attributes.item(i).getNodeValue());
					}
				} else if (node.getNodeName().equalsIgnoreCase(hcontext.getResources().getString(R.string.ShopByCategory_ProductView_Text_Info))) {
					NamedNodeMap attributes = node.getAttributes();
					for (int i = 0; i < attributes.getLength(); ++i) {
						if (attributes.item(i).getNodeName().equals(hcontext.getResources().getString(R.string.font_name))) {
							// The font attribute is an asset file name without its extension; for
							// example, a value of title loads title.ttf.
							Typeface font = Typeface.createFromAsset(hcontext.getAssets(), attributes.item(i).getNodeValue() + ".ttf");
							productView.setTypeface(font);
						}
						if (attributes.item(i).getNodeName().equals(hcontext.getResources().getString(R.string.font_size))) {
							// The size is parsed as a whole number of scaled pixels; a non-integer
							// value throws and skips the remaining attributes.
							productView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(attributes.item(i).getNodeValue()));
						}
						if (attributes.item(i).getNodeName().equals(hcontext.getResources().getString(R.string.text_color_code))) {
							productView.setTextColor(Color.parseColor(attributes.item(i).getNodeValue()));
						}
						System.out.println(attributes.item(i).getNodeName() + " " + attributes.item(i).getNodeValue());
					}

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The stream is closed whether or not parsing succeeded.
			try {
				if (aFile != null)
					aFile.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
