/*
 * Rewards the user when an app from the local ad list is installed. On a package-added broadcast
 * it finds the local ad row for the package and checks that the row's third field matches. It then
 * sends the user index, the certificate and the row's second field to the reward insert query. On
 * RETURN_SUCCESS it adds that second field, as an integer, to user_myapp and deletes the local
 * install rows whose category equals it.
 */
package com.challenge.lol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.challenge.util.AppInfo;
import com.challenge.util.ResponseData;
import com.challenge.util.SendPacket;

import java.util.ArrayList;

//
// 광고 패키지 설치 감지하는 Class
//
public class PackageReceiver extends BroadcastReceiver {

   @Override
   public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
         AppInfo appInfo = AppInfo.getInstance(context);

         // Package data URIs have the form package:name, so for package:com.example.app index 1 is
         // com.example.app.
         String installPackage = intent.getData().toString().split(":")[1];

         ArrayList<String> adsList = appInfo.localDB.getDBFindByPackageName(installPackage);

         // Packages with no ad row are ignored.
         if (adsList == null) {

         } else {
            if (installPackage.equals(adsList.get(2))) {
               SendPacket sendPacket = new SendPacket();
               ArrayList<String> sendArrayList = new ArrayList<String>();
               sendArrayList.add(appInfo.user_idx);
               sendArrayList.add(appInfo.user_certi);
               sendArrayList.add(adsList.get(1));
               sendPacket.setReceiveArray1Data(sendArrayList);

               ResponseData inputData = appInfo.queryINSERT.queryInsert(appInfo.queryINSERT.SUB_INSERT_REWARD, sendPacket);
               if (inputData == null) {
                  // 네트워크 수신 오류
               } else {
                  if (inputData.getResultCmd() == AppInfo.RETURN_SUCCESS) {
                     // client GUI 변경
                     appInfo.user_myapp += Integer.valueOf(adsList.get(1)).intValue();

                     String queryText = "delete from " + appInfo.localDB.APPINSTALL_TABLE + " where " + appInfo.localDB.APPINSTALL_CATEGORY + " = '"
                           + adsList.get(1) + "';";
                     appInfo.localDB.updateDB_DATA(queryText);
                  }
               }
            }
         }
      }
   }
}
