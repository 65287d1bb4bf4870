package com.dravelor.korail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;

import java.util.List;

/**
 * Shows the splash image fading in, then asks for permissions either on a touch or 5 seconds after
 * the fade ends.
 */
public class Splash extends Activity 
{
	private ImageView splash;
	private boolean isClicked = false;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        Log.d("version", "버전:" + Build.VERSION.SDK_INT);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        
        // The fade runs from fully transparent to opaque over the 1000 ms set below.
        final Animation animation = new AlphaAnimation(0, 1);
        animation.setAnimationListener(new Animation.AnimationListener() 
        {
			public void onAnimationStart(Animation animation) {}
			public void onAnimationRepeat(Animation animation) {}
				
			public void onAnimationEnd(Animation animation) 
			{
				Handler handler = new Handler();
				// Without a touch this fires about 6 seconds after start (1 s fade plus 5 s). It
				// skips the check if a touch has already triggered it or the user has left.
				handler.postDelayed(new Runnable()
				{
					// 5초 이상 클릭이 안되면 자동으로 넘어가도록
				    public void run() 
				    {
				    	if(isClicked == false && !isFinishing())
				    		checkPermission();
				    }
				}, 5000);
			}
        });
      
        animation.setDuration(1000);
        splash = (ImageView) findViewById(R.id.splash);
        
        splash.startAnimation(animation);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) 
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN && isClicked == false) 
        {   
        	// Set before checking so neither the pending timer nor a second tap starts another
        	// permission request.
        	isClicked = true;
        	
        	checkPermission();
        }
        
        return super.onTouchEvent(event);
    }
    
    /**
     * If all permissions are granted, Moongory opens. If any are denied, the denied list is shown
     * and the splash closes.
     */
    PermissionListener permissionlistener = new PermissionListener() 
    {
        @Override
        public void onPermissionGranted() 
        {
        	Intent mainIntent = new Intent(Splash.this, Moongory.class);
            Splash.this.startActivity(mainIntent);
        }
        
        @Override
        public void onPermissionDenied(List<String> deniedPermissions)
        {
        	Log.d("perm", deniedPermissions.toString());
        	
        	Toast.makeText(Splash.this, "아래 권한이 없어 종료됩니다.\n" + deniedPermissions, Toast.LENGTH_SHORT).show();
        	
        	finish();
        }
        
    };	
    
    public void checkPermission()
    {
    	// API 33 and up request the media permissions in place of external storage. Older versions
    	// also ask for contacts and phone state.
    	if (Build.VERSION.SDK_INT >= 33) 
		{
			TedPermission.create()
			.setPermissionListener(permissionlistener)
			.setDeniedMessage("권한을 거부하면 일부 기능을 사용할 수 없습니다.\n[설정] > [권한]에서 허용해 주세요.")
			.setPermissions(new String[] {
					Manifest.permission.READ_MEDIA_IMAGES,		    // 이미지 접근(외부저장소를 대체)	
					Manifest.permission.READ_MEDIA_VIDEO,		    // 동영상 접근(외부저장소를 대체)	
					Manifest.permission.READ_MEDIA_AUDIO,		    // 음성 접근(외부저장소를 대체)					
					Manifest.permission.INTERNET,				    // 인터넷 접속
					Manifest.permission.ACCESS_FINE_LOCATION, 		// 위치정보
					Manifest.permission.ACCESS_COARSE_LOCATION, 	// 위치정보
					Manifest.permission.CAMERA 					    // 카메라
			})
			.check();
			
			// check() does not return the outcome; it is delivered to permissionlistener.
			finish();
		} 
		else 
		{
			TedPermission.create()
			.setPermissionListener(permissionlistener)
			.setDeniedMessage("권한을 거부하면 일부 기능을 사용할 수 없습니다.\n[설정] > [권한]에서 허용해 주세요.")
			.setPermissions(new String[] {		
					Manifest.permission.WRITE_EXTERNAL_STORAGE,	// 외부저장소
					Manifest.permission.READ_EXTERNAL_STORAGE,	// 외부저장소
					Manifest.permission.INTERNET,				// 인터넷 접속
					Manifest.permission.ACCESS_FINE_LOCATION, 	// 위치정보
					Manifest.permission.ACCESS_COARSE_LOCATION, // 위치정보
					Manifest.permission.CAMERA, // 카메라
					Manifest.permission.READ_CONTACTS, // 연락처
					Manifest.permission.WRITE_CONTACTS, // 연락처
					Manifest.permission.READ_PHONE_STATE // 전화상태
			})
			.check();	
			
			finish();
		}
    }    
}
