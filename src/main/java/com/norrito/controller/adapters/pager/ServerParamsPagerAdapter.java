/*
 * Provides two pages, one for the default server and one for the backup server, each a
 * ServerParamsFragment bound to the parameters at the same index. Every fragment built is appended
 * to a list, and the backup page gets the first fragment in that list as its primary fragment.
 */
package com.norrito.controller.adapters.pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norrito.R;
import com.norrito.controller.activities.configuration.access.ServerParamsFragment;
import com.norrito.model.ServerType;

import java.util.ArrayList;
import java.util.List;

import pl.obdafen.cpxlib.models.access.ServerParametersModel;

public class ServerParamsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Fixes the page count at two, so the parameters list must hold at least two entries.
     */
    private int titles[] = {
            R.string.default_server,
            R.string.backup_server
    };

    private List<ServerParamsFragment> paramsFragment = new ArrayList<>();

    private Context context;
    private List<ServerParametersModel> serverParametersModels;

    public ServerParamsPagerAdapter(Context context, FragmentManager fragmentManager,
                                    List<ServerParametersModel> serverParametersModels) {
        super(fragmentManager);
        this.context = context;
        this.serverParametersModels = serverParametersModels;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        ServerParamsFragment fragment = new ServerParamsFragment();
        fragment.setServerType(position == 0 ? ServerType.DEFAULT : ServerType.BACKUP);
        fragment.setServerParameters(serverParametersModels.get(position));
        paramsFragment.add(fragment);

        // Index 0 is the first fragment this adapter created, which is the default-server one when
        // page 0 is built before page 1.
        if(position == 1 && paramsFragment.size() > 0)
            fragment.setPrimaryFragment(paramsFragment.get(0));

        return fragment;
    }

    @Override
    public String getPageTitle(int position) {
        // Clamps out-of-range positions into the two titles: -1 gives the default server title and
        // 5 the backup server title.
        if(position < 0)
            position = 0;

        if(position >= titles.length)
            position = titles.length - 1;

        return context.getResources().getString(titles[position]);
    }

}
