package com.elmetia.shadowop;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class ViphomeActivity extends AppCompatActivity {
	
	static final int ALL_FILES_ACCESS_REQUEST = 2000;
	static final int REQUEST_CODE = 333;
	
	private AppBarLayout _app_bar;
	private CoordinatorLayout _coordinator;
	private Toolbar _toolbar;
	
	private ScrollView vscroll1;
	private LinearLayout linear1;
	private ImageView imageview1;
	private ImageView imageview2;
	private ImageView imageview3;
	private ImageView imageview4;
	private TextView nameffmax;
	private TextView nameff;
	private ImageView imageview5;
	private ImageView imageview6;
	private ImageView imageview7;
	
	private String shadowbhai = "";
	private boolean fromStorage = false;
	
	private SharedPreferences sha;
	private Intent pickerIntent = new Intent();
	private Uri muri;
	private DocumentFile dFile;
	private static final int new_folder = 43;
	private String uriFor1 = "", uriFor2 = "";
	private double PermissionNumber;
	
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.viphome);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		if (ContextCompat.checkSelfPermission(this,android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ) {
			initializeLogic();
		} else {
			ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1000) {
			initializeLogic();
		}
	}
	
	private void initialize(Bundle _savedInstanceState) {
		
		_app_bar = findViewById(R.id._app_bar);
		_coordinator = findViewById(R.id._coordinator);
		_toolbar = findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { onBackPressed(); }});
		
		vscroll1 = findViewById(R.id.vscroll1);
		linear1 = findViewById(R.id.linear1);
		imageview1 = findViewById(R.id.imageview1);
		imageview2 = findViewById(R.id.imageview2);
		imageview3 = findViewById(R.id.imageview3);
		imageview4 = findViewById(R.id.imageview4);
		nameffmax = findViewById(R.id.nameffmax);
		nameff = findViewById(R.id.nameff);
		imageview5 = findViewById(R.id.imageview5);
		imageview6 = findViewById(R.id.imageview6);
		imageview7 = findViewById(R.id.imageview7);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final android.view.animation.ScaleAnimation smack = new android.view.animation.ScaleAnimation(.9f,1f,.9f,1f,android.view.animation.ScaleAnimation.RELATIVE_TO_SELF,.5f,android.view.animation.ScaleAnimation.RELATIVE_TO_SELF,.7f);
				smack.setDuration(300);
				smack.setFillAfter(true);
				imageview1.startAnimation(smack);
				if (Build.VERSION.SDK_INT >= 30) {
					shadowbhai = "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/config/";
					if (checkPermission(pathToRealUri(shadowbhai))) {
						copyAssetFolder("vip1Max.", shadowbhai);
					}
					else {
						askPermission(pathToUri(shadowbhai));
					}
				}
				else {
					if (_save("vip1Max", "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/config/", nameffmax.getText().toString())) {
						SketchwareUtil.CustomToast(getApplicationContext(), "Success", 0xFFFFFFFF, 15, 0xFF34454F, 20, SketchwareUtil.BOTTOM);
					}
				}
			}
		});
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final android.view.animation.ScaleAnimation smack = new android.view.animation.ScaleAnimation(.9f,1f,.9f,1f,android.view.animation.ScaleAnimation.RELATIVE_TO_SELF,.5f,android.view.animation.ScaleAnimation.RELATIVE_TO_SELF,.7f);
				smack.setDuration(300);
				smack.setFillAfter(true);
				imageview2.startAnimation(smack);
				if (Build.VERSION.SDK_INT >= 30) {
					shadowbhai = "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/config/";
					if (checkPermission(pathToRealUri(shadowbhai))) {
						copyAssetFolder("vip2Max.", shadowbhai);
					}
					else {
						askPermission(pathToUri(shadowbhai));
					}
				}
				else {
					if (_save("vip2Max", "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/config/", nameffmax.getText().toString())) {
						SketchwareUtil.CustomToast(getApplicationContext(), "Success", 0xFFFFFFFF, 15, 0xFF34454F, 20, SketchwareUtil.BOTTOM);
					}
				}
			}
		});
		
		imageview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final android.view.animation.ScaleAnimation smack = new android.view.animation.ScaleAnimation(.9f,1f,.9f,1f,android.view.animation.ScaleAnimation.RELATIVE_TO_SELF,.5f,android.view.animation.ScaleAnimation.RELATIVE_TO_SELF,.7f);
				smack.setDuration(300);
				smack.setFillAfter(true);
				imageview3.startAnimation(smack);
				if (Build.VERSION.SDK_INT >= 30) {
					shadowbhai = "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/config/";
					if (checkPermission(pathToRealUri(shadowbhai))) {
						copyAssetFolder("vip3Max.", shadowbhai);
					}
					else {
						askPermission(pathToUri(shadowbhai));
					}
				}
				else {
					if (_save("vip3Max", "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/config/", nameffmax.getText().toString())) {
						SketchwareUtil.CustomToast(getApplicationContext(), "Success", 0xFFFFFFFF, 15, 0xFF34454F, 20, SketchwareUtil.BOTTOM);
					}
				}
			}
		});
		
		imageview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final android.view.animation.ScaleAnimation smack = new android.view.animation.ScaleAnimation(.9f,1f,.9f,1f,android.view.animation.ScaleAnimation.RELATIVE_TO_SELF,.5f,android.view.animation.ScaleAnimation.RELATIVE_TO_SELF,.7f);
				smack.setDuration(300);
				smack.setFillAfter(true);
				imageview4.startAnimation(smack);
				if (Build.VERSION.SDK_INT >= 30) {
					shadowbhai = "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/config/";
					if (checkPermission(pathToRealUri(shadowbhai))) {
						copyAssetFolder("vip2Max.", shadowbhai);
					}
					else {
						askPermission(pathToUri(shadowbhai));
					}
				}
				else {
					if (_save("vip2Max", "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/config/", nameffmax.getText().toString())) {
						SketchwareUtil.CustomToast(getApplicationContext(), "Success", 0xFFFFFFFF, 15, 0xFF34454F, 20, SketchwareUtil.BOTTOM);
					}
				}
			}
		});
		
		imageview5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final android.view.animation.ScaleAnimation smack = new android.view.animation.ScaleAnimation(.9f,1f,.9f,1f,android.view.animation.ScaleAnimation.RELATIVE_TO_SELF,.5f,android.view.animation.ScaleAnimation.RELATIVE_TO_SELF,.7f);
				smack.setDuration(300);
				smack.setFillAfter(true);
				imageview5.startAnimation(smack);
				if (Build.VERSION.SDK_INT >= 30) {
					shadowbhai = "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/config/";
					if (checkPermission(pathToRealUri(shadowbhai))) {
						copyAssetFolder("vip3Max.", shadowbhai);
					}
					else {
						askPermission(pathToUri(shadowbhai));
					}
				}
				else {
					if (_save("vip3Max", "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/config/", nameffmax.getText().toString())) {
						SketchwareUtil.CustomToast(getApplicationContext(), "Success", 0xFFFFFFFF, 15, 0xFF34454F, 20, SketchwareUtil.BOTTOM);
					}
				}
			}
		});
		
		imageview6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final android.view.animation.ScaleAnimation smack = new android.view.animation.ScaleAnimation(.9f,1f,.9f,1f,android.view.animation.ScaleAnimation.RELATIVE_TO_SELF,.5f,android.view.animation.ScaleAnimation.RELATIVE_TO_SELF,.7f);
				smack.setDuration(300);
				smack.setFillAfter(true);
				imageview6.startAnimation(smack);
				if (Build.VERSION.SDK_INT >= 30) {
					shadowbhai = "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/config/";
					if (checkPermission(pathToRealUri(shadowbhai))) {
						copyAssetFolder("vip1Max.", shadowbhai);
					}
					else {
						askPermission(pathToUri(shadowbhai));
					}
				}
				else {
					if (_save("vip1Max", "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/config/", nameffmax.getText().toString())) {
						SketchwareUtil.CustomToast(getApplicationContext(), "Success", 0xFFFFFFFF, 15, 0xFF34454F, 20, SketchwareUtil.BOTTOM);
					}
				}
			}
		});
		
		imageview7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final android.view.animation.ScaleAnimation smack = new android.view.animation.ScaleAnimation(.9f,1f,.9f,1f,android.view.animation.ScaleAnimation.RELATIVE_TO_SELF,.5f,android.view.animation.ScaleAnimation.RELATIVE_TO_SELF,.7f);
				smack.setDuration(300);
				smack.setFillAfter(true);
				imageview7.startAnimation(smack);
				if (Build.VERSION.SDK_INT >= 30) {
					shadowbhai = "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/config/";
					if (checkPermission(pathToRealUri(shadowbhai))) {
						copyAssetFolder("vip3Max.", shadowbhai);
					}
					else {
						askPermission(pathToUri(shadowbhai));
					}
				}
				else {
					if (_save("vip3Max", "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/config/", nameffmax.getText().toString())) {
						SketchwareUtil.CustomToast(getApplicationContext(), "Success", 0xFFFFFFFF, 15, 0xFF34454F, 20, SketchwareUtil.BOTTOM);
					}
				}
			}
		});
	}
	
	private void initializeLogic() {
		setTitle("VIP PACK : FF MAX");
		if (Build.VERSION.SDK_INT >= 30) {
			shadowbhai = "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/config/";
			if (!checkPermission(pathToRealUri(shadowbhai))) {
				askPermission(pathToUri(shadowbhai));
			}
		}
	}
	
	public boolean _save(final String _asset, final String _folder, final String _name) {
		
		FileUtil.writeFile("Thanks", "By Sample Tools Team") ;
		
		
		try (InputStream is = getAssets().open(_asset); OutputStream os = new FileOutputStream(_folder+_name))
		{
			
			byte[] buffer = new byte[1024];
			int length;
			
			// Transfer bytes from in to out
			while ((length = is.read(buffer)) > 0) 
			{
				os.write(buffer, 0, length);
			}
			
			os.flush() ;
			os.close() ;
			is.close() ;
			return true;
		}
		catch (Exception e)
		{
			SketchwareUtil.showMessage(getApplicationContext(), e.toString());
		}
		
		
		
		return false;
	}
	
	
	public void _shadow() {
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case new_folder:
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					Uri treeUri = data.getData();
					if (Uri.decode(treeUri.toString()).endsWith(":")) {
						SketchwareUtil.showMessage(getApplicationContext(), "error");
						askPermission(treeUri.toString());
					} else {
						int takeFlags = pickerIntent.getFlags();
						takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
						
					}
				}
			}
			break;
			
			case ALL_FILES_ACCESS_REQUEST : {
				
				if (Build.VERSION.SDK_INT >= 30) {
					Environment.isExternalStorageManager();
				}
				
				break ;
			}
			default:
			break;
		}
	}
	
	public void RequestPermission_Dialog(){
		if (Build.VERSION.SDK_INT >= 30){
			try{
				Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION); 
				intent.addCategory("android.intent.category.DEFAULT");
				intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
				startActivityForResult(intent, ALL_FILES_ACCESS_REQUEST);
			}
			catch(Exception e){
				Intent intent = new Intent() ;
				intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION) ;
				startActivityForResult(intent, ALL_FILES_ACCESS_REQUEST);
			}
		}
		else {
			ActivityCompat.requestPermissions(ViphomeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
		}
	}
	
	
	public boolean permission(){
		boolean per = false ;
		if (Build.VERSION.SDK_INT >= 30) {
			per  = Environment.isExternalStorageManager() ;
		}
		else {
			per = ((ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) ;
		}
		
		return per ;
	}
	
	public void askPermission(final String uri) {
		pickerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
		pickerIntent.setAction(Intent.ACTION_OPEN_DOCUMENT_TREE);
		Uri uriparse =  Uri.parse(uri);
		pickerIntent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uriparse);
		startActivityForResult(pickerIntent, new_folder);
	}
	
	public boolean checkPermission(final String uri) {
		
		
		Uri uriparse = Uri.parse(uri);
		dFile = DocumentFile.fromTreeUri(getApplicationContext(), uriparse);
		
		return dFile.canRead() && dFile.canWrite();
		
	}
	
	// Turns a path on primary storage into a document tree URI
	public String pathToRealUri(final String path) {
		uriFor1 =  "content://com.android.externalstorage.documents/tree/primary%3A";
		
		var trimmedstring = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
		
		if (trimmedstring.contains("/sdcard/")) {
			uriFor2 = trimmedstring.replace("/sdcard/", "").replace("/", "%2F");
			
			var lastChar = uriFor2.substring(uriFor2.length() - 1, uriFor2.length());
			if (lastChar.equals("/")) {
				uriFor2 = uriFor1.substring(0, uriFor1.length()-1);
			}
			
		}
		
		else if (trimmedstring.contains("/storage/") && trimmedstring.contains("/emulated/")) {
			uriFor2 = trimmedstring.replace("/storage/emulated/0/", "").replace("/", "%2F");
			
			var lastChar = uriFor2.substring(uriFor2.length() - 1, uriFor2.length());
			if (lastChar.equals("/")) {
				uriFor2 = uriFor1.substring(0, uriFor1.length()-1);
			}
			
		}
		
		return uriFor1 += uriFor2 ;
		
	}
	
	// Turns a path on primary storage into a document URI under the Android tree
	public String pathToUri(final String path ) {
		
		uriFor1 =  "content://com.android.externalstorage.documents/tree/primary%3AAndroid/document/primary%3A";
		
		var trimmedStr =  path.endsWith("/") ? path.substring(0, path.length() -1) : path ;
		
		if (trimmedStr.contains("/sdcard/")) {
			
			uriFor2 = trimmedStr.replace("/sdcard/", "").replace("/", "%2F") ;
			
			var lastChar = uriFor2.substring(uriFor2.length()-1, uriFor2.length());
			if (lastChar.equals("/")) {
				uriFor2 = uriFor1.substring(0,  uriFor1.length() - 1) ;
			}
		}
		
		else if (trimmedStr.contains("/storage/") && trimmedStr.contains("/emulated/")) {
			
			uriFor2 = trimmedStr.replace("/storage/emulated/0/", "").replace("/", "%2F") ;
			
			var lastChar = uriFor2.substring(uriFor2.length()-1,  uriFor2.length()) ;
			if (lastChar.equals("/")) {
				uriFor2 = uriFor1.substring(0,  uriFor1.length() -1);
			}
			
		}
		
		return uriFor1 += uriFor2 ; 
		
	}
	
	private boolean copyAsset(final String path, final Uri uri) {
		
		var resolver = getApplicationContext().getContentResolver();
		try (var inputstream = getApplicationContext().getAssets().open(path); var output = resolver.openOutputStream(uri)) {
			
			var buffer = new byte[1024] ;
			var length = 0 ;
			while((length = inputstream.read(buffer)) > 0) {
				
				output.write(buffer, 0, length) ;
				
			}
			
			output.flush() ;
			output.close() ;
			inputstream.close() ;
			SketchwareUtil.showMessage( getApplicationContext(),"success");
			return true;
			
			
			
			
		}catch(Exception e) {
			FileUtil.writeFile("/sdcard/log.txt", "\n3   "+e.toString());
			SketchwareUtil.showMessage( getApplicationContext(), e.toString());
		}
		
		
		
		return false ;
		
	}
	
	private void copyAssetFolder(final String assetFolder, final String outputDir) {
		
		String[] strList = null;
		try {
			strList = getAssets().list(assetFolder);
		}catch(IOException e) {
			
		}
		
		var list = new ArrayList<>(Arrays.asList(strList)) ;
		
		for ( int i = 0; i < list.size(); i++) {
			
			try {
				
				var folderUri = Uri.parse(pathToRealUri(outputDir));
				var fn = list.get(i);
				var last = list.size()-1;
				DocumentFile parentDoc = DocumentFile.fromTreeUri(getApplicationContext(), folderUri);
				Uri fileUri = Uri.parse(folderUri.toString() + "%2F" + fn);
				DocumentFile.fromTreeUri(getApplicationContext(), fileUri);
				
				
				
				
				try {
					DocumentFile existing = parentDoc.findFile(fn);
					DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), existing.getUri()) ;
					DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), fileUri) ;
				} catch (FileNotFoundException e) {
					
				}catch(Exception e) {
					
				}
				
				DocumentFile createdFile = parentDoc.createFile("*/*", fn) ;
				var copied = copyAsset(assetFolder + "/" + fn, createdFile.getUri()) ;
				
				if (!copied) {
					SketchwareUtil.showMessage(getApplicationContext(), "\ud83d\ude13\u274c");
					break;
				}else if (i >= last){
					SketchwareUtil.showMessage(getApplicationContext(), "\ufe0f\ud83d\ude0e\u2714\ufe0f");
				}
			}catch(Exception e) {
				SketchwareUtil.showMessage(getApplicationContext(), "\ud83d\ude13\u274c");
				break;
			}
		}
		
	}
	
	public boolean copy(File sourceLocation , String outputDir, Context context) {
		boolean res = true;
		var folderUri = Uri.parse(pathToRealUri(outputDir));
		DocumentFile parentDoc = DocumentFile.fromTreeUri(getApplicationContext(), folderUri);
		try {
			var existing = parentDoc.findFile(Uri.parse(sourceLocation.getPath()).getLastPathSegment());
			DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), existing.getUri() ) ;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		var created = parentDoc.createFile(mime(sourceLocation.toURI().toString()),sourceLocation.getName());
		
		FileInputStream in = null;
		OutputStream out = null;
		
		try {
			in = new FileInputStream(sourceLocation);
			out = context.getContentResolver().openOutputStream(created.getUri());
			
			// Copy the bits from instream to outstream
			byte[] buf = new byte[16384];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			
			} catch (FileNotFoundException e) {
			e.printStackTrace();
			res = false;
			} catch (IOException e) {
			e.printStackTrace();
			res = false;
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
				} catch (IOException e) {
				e.printStackTrace();
				res = false;
			}
		}
		
		return res;
	}
	
	public String mime(final String url) {
		var type = "";
		var extension = MimeTypeMap.getFileExtensionFromUrl(url);
		if (extension != null) {
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            extension);
		} 
		return type;
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		java.util.Random random = new java.util.Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
