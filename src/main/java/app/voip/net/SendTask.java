/*
 * Runs one UDP send off the calling thread. params[0] chooses the message, and the remaining
 * params are passed on as that sender's arguments.
 */
package app.voip.net;

import android.os.AsyncTask;

/**
 * 异步发送任务
 * 用于在后台发送开始/停止说话、查询成员列表等UDP消息
 */
public class SendTask extends AsyncTask<Integer, Integer, Boolean> {

	@Override
	public Boolean doInBackground(Integer... params) {
        // Codes 0 and 8 need three params and code 1 needs four; with fewer, the array access
        // throws. Codes other than 0, 1 and 8 send nothing.
        switch (params[0]) {
		// 停止说话
        case 0:
        	UdpMsgSender.sendStopTalk(params[1], params[2]);
            break;
        // 开始说话
        case 1:
        	UdpMsgSender.sendStartTalk(params[1], params[2],params[3]);
            break;
        // 查询成员列表
        case 8:
        	UdpMsgSender.sendQueryMemberList(params[1], params[2]);
            break;
		default:
			break;
        }
		// The send result (0 or -1) is dropped, so onPostExecute would always receive null.
		return null;
	}
}
